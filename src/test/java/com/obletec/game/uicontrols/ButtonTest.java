/*
 * Drives two controls through a GuiManager with made-up touches: the area in which a button can be
 * hit, and the stepping of a horizontal track bar. DeviceRun.start runs first so that the
 * resources the controls draw from are loaded.
 */
package com.obletec.game.uicontrols;

import static org.junit.Assert.assertEquals;

import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.gui.GuiManager;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.rendering.gui.TouchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest
{
	private int mClicks;

	private void tap(GuiManager gui, float x, float y)
	{
		// A tap is a begin and then an end at the same point, with no move between them.
		gui.translateTouch(TouchType.TOUCH_BEGAN, 0, new FloatPoint(x, y));
		gui.translateTouch(TouchType.TOUCH_ENDED, 0, new FloatPoint(x, y));
	}

	@Test
	public void aCentredButtonIsHitWithinItsTileOnly()
	{
		DeviceRun.start();
		GuiManager gui = new GuiManager((item, msg, param, param2) -> { mClicks += (msg == GuiMessages.MSG_BUTTON_CLICK) ? 1 : 0; return true;});
		Button button = new Button("Music", 40, new Color(0xFF05A9C4), true);
		// UtilsTest finds that alignment 16 shifts by half the size, so the 64 x 64 tile is
		// centred on (80, 140).
		button.setPosition(80, 140, 16);
		gui.addChildItem(button);
		// Tile 40 is 64 x 64: x 48..111, y 108..171.
		tap(gui, 112, 140);
		tap(gui, 80, 172);
		tap(gui, 47, 140);
		assertEquals(0, mClicks);
		tap(gui, 80, 140);
		assertEquals(1, mClicks);
	}

	@Test
	public void aTrackBarStepsByItsIncrementWithinItsLimits()
	{
		DeviceRun.start();
		GuiManager gui = new GuiManager();
		HTrackBar bar = new HTrackBar("Music", 160);
		bar.setTrackBarLimits(10.0f, 110.0f);
		bar.setTrackBarIncrement(5.0f);
		bar.setTrackBarValue(10.0f);
		bar.setPosition(120, 140, 17);
		gui.addChildItem(bar);
		// A touch at the far end moves the value one step of 5 a frame.
		gui.translateTouch(TouchType.TOUCH_BEGAN, 0, new FloatPoint(199, 140));
		// One childsUpdate is one frame, so the value moves from 10 to 15, a single increment.
		gui.childsUpdate();
		assertEquals(15.0f, bar.getTrackBarValue(), 0.001f);
	}
}

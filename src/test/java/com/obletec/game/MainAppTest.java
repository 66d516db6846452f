/*
 * Starts the app, runs 300 frames, checks that it stays on TimeBomb and counts the quads drawn
 * with the font's texture.
 */
package com.obletec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obletec.rendering.Font;
import com.obletec.resources.ResourceManager;
import com.obletec.states.TimeBomb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest
{
	@Test
	public void startStaysOnTheExpiryNotice()
	{
		MainApp app = DeviceRun.start();
		// GLStandIn clears its counts on each glClear, so the count read after the loop belongs to
		// the 300th frame alone.
		for(int i = 0; i < 300; ++i) app.onDrawFrame(DeviceRun.sGL.mGL);
		assertTrue(app.getStateManager().getActiveState() instanceof TimeBomb);
		// The five notice lines: a glyph quad for each of their 143 characters.
		int font = ((Font)ResourceManager.getInstance().getResource("FONT", 6)).getTextureId();
		assertEquals(Integer.valueOf(143), DeviceRun.sGL.mDrawn.get(font));
	}
}

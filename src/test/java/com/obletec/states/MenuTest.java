/*
 * Exercises the menu through the whole app: each test starts in it with Play.startIn and taps a
 * tab. It then reads the menu's package-visible fields to check which panel is shown and what its
 * controls changed. The options test restarts the app to check that the settings come back. The
 * about test wraps the GL in a proxy that tracks rotations and translations.
 */
package com.obletec.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.Matrix;
import android.os.Vibrator;

import com.obletec.Play;
import com.obletec.game.MainApp;
import com.obletec.game.uicontrols.PageContainer;
import com.obletec.game.uicontrols.TextBox;
import com.obletec.rendering.RenderManager;
import com.obletec.resources.MusicManager;
import com.obletec.resources.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	private MainApp mApp;
	private Menu mMenu;

	/**
	 * Starts in the menu and taps the tab, which shows its panel once grown.
	 */
	private void openTab(int tab)
	{
		mApp = Play.startIn(4);
		mMenu = (Menu)mApp.getStateManager().getActiveState();
		// Tab i sits at x 40 + i * 80 on y 410, where Menu places it.
		Play.tap(mApp, 40 + tab * 80, 410);
		Play.frames(mApp, 30);
	}

	@Test
	public void eachTabShowsItsPanelAlone()
	{
		// Starting on tab 0 lets the loop's last step return to it from tab 3.
		openTab(0);
		for(int tab : new int[]{ 1, 2, 3, 0})
		{
			Play.tap(mApp, 40 + tab * 80, 410);
			Play.frames(mApp, 30);
			assertSame(mMenu.mPanels[tab], mMenu.mShownPanel);
			// The two children are the tab bar and the one panel shown.
			assertEquals(2, mMenu.mGui.getChildCount());
		}
		// Drawing a tab's title leaves the tab where it was placed.
		assertEquals(410, mMenu.mTabs[0].getPosition().mY, 0);
	}

	@Test
	public void playSwipesToTheSecondPageAndStartsOnlyUnlockedLevels()
	{
		openTab(0);
		PageContainer levels = (PageContainer)mMenu.mPanels[0];
		// Level 2 is locked, level 1 is not.
		Play.tap(mApp, 130, 120);
		Play.frames(mApp, 50);
		assertSame(mMenu, mApp.getStateManager().getActiveState());
		Play.tap(mApp, 70, 120);
		Play.frames(mApp, 2);
		assertTrue(mApp.getStateManager().getActiveState() instanceof Game);

		// A fresh app gives a fresh menu, so its panels are read again.
		openTab(0);
		levels = (PageContainer)mMenu.mPanels[0];
		// A leftward swipe of 200 across the middle turns to page index 1.
		Play.drag(mApp, 250, 210, 50, 210);
		Play.frames(mApp, 40);
		assertEquals(1, levels.mCurrentPage);
	}

	@Test
	public void optionsChangeAndSaveTheSettings()
	{
		openTab(1);
		// Tapping the music toggle at (80, 140) turns music setting 2 to 0; with the toggle off,
		// the slider drag leaves setting 1 at 100.
		Play.tap(mApp, 80, 140);
		assertEquals(0, MusicManager.getInstance().getSettings(2));
		// The music slider beside the toggle no longer moves.
		Play.drag(mApp, 200, 140, 160, 140);
		Play.frames(mApp, 40);
		assertEquals(100, MusicManager.getInstance().getSettings(1));
		// The sound slider goes to a quarter of its track.
		Play.drag(mApp, 200, 235, 160, 235);
		Play.frames(mApp, 40);
		assertEquals(25, SoundManager.getInstance().getSettings(1));
		Play.tap(mApp, 100, 310);
		assertTrue(MusicManager.mbVibration);
		// Turning vibration on makes the device vibrate for 50 ms, as recorded by the Robolectric
		// shadow.
		assertEquals(50, shadowOf((Vibrator)mApp.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// The live values are changed and the app restarted, so the saved ones must be read back
		// from storage rather than kept in memory.
		MusicManager.getInstance().setSettings(2, 1);
		SoundManager.getInstance().setSettings(1, 100);
		MusicManager.mbVibration = false;
		DeviceRun.start();
		assertEquals(0, MusicManager.getInstance().getSettings(2));
		assertEquals(25, SoundManager.getInstance().getSettings(1));
		assertTrue(MusicManager.mbVibration);
	}

	@Test
	public void helpSwipesToTheNextPage()
	{
		openTab(2);
		Play.drag(mApp, 250, 210, 50, 210);
		Play.frames(mApp, 40);
		assertEquals(1, ((PageContainer)mMenu.mPanels[2]).mCurrentPage);
	}

	@Test
	public void aboutScrollsWithinItsText()
	{
		openTab(3);
		TextBox about = (TextBox)mMenu.mPanels[3];
		// A drag moves the text 0.8 times as far, down to its last line at the box's bottom.
		Play.drag(mApp, 160, 200, 160, 180);
		// 200 to 180 is a drag of 20 upward, and 20 times 0.8 gives -16.
		assertEquals(-16, about.getScrollPosition(), 0.01f);
		Play.drag(mApp, 160, 210, 160, 70);
		assertTrue(about.getScrollPosition() < -16);
		// The second drag would go past the limit, so the position stops at the box's 160 height
		// minus the text height.
		assertEquals(160 - about.getTextHeight(), about.getScrollPosition(), 0.01f);
		Play.drag(mApp, 160, 70, 160, 210);
		// Dragging back down past the top stops at 0.
		assertEquals(0, about.getScrollPosition(), 0);

		// Its tilt is undone once the text is drawn.
		float[] matrix = new float[16];
		Matrix.setIdentityM(matrix, 0);
		// The proxy copies each rotate and translate into the matrix and passes every call on to
		// DeviceRun's GL, so drawing still works.
		RenderManager.sGL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{ GL10.class}, (proxy, method, args) -> {
			if(method.getName().equals("glRotatef")) Matrix.rotateM(matrix, 0, (Float)args[0], (Float)args[1], (Float)args[2], (Float)args[3]);
			if(method.getName().equals("glTranslatef")) Matrix.translateM(matrix, 0, (Float)args[0], (Float)args[1], (Float)args[2]);
			return method.invoke(DeviceRun.sGL.mGL, args);
		});
		about.render(RenderManager.getInstance());
		// The identity matrix has ones at indices 0, 5, 10 and 15, which i % 5 == 0 picks out.
		for(int i = 0; i < 16; ++i) assertEquals((i % 5 == 0) ? 1 : 0, matrix[i], 0.0001f);
	}
}

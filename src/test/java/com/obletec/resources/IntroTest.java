/*
 * Follows the intro states frame by frame: ShowLogo with its music, image and fade, then Splash,
 * each leading on to the next state. The draw counts come from GLStandIn, where texture 0 means an
 * untextured fill such as the fade.
 */
package com.obletec.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obletec.Play;
import com.obletec.game.MainApp;
import com.obletec.rendering.Image;
import com.obletec.statemanager.AppState;
import com.obletec.states.Menu;
import com.obletec.states.ShowLogo;
import com.obletec.states.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class IntroTest
{
	private static Integer imageQuads()
	{
		// Returns the number of quads drawn in the last frame with IMAGE 56's texture, or null if
		// none were drawn.
		return DeviceRun.sGL.mDrawn.get(((Image)ResourceManager.getInstance().getResource("IMAGE", 56)).getTextureId());
	}

	@Test
	public void logoPlaysItsMusicAndLeadsToSplashAfter4600ms()
	{
		MainApp app = Play.startIn(1);
		AppState logo = app.getStateManager().getActiveState();
		assertTrue(logo instanceof ShowLogo);
		assertTrue(MusicManager.getInstance().mPlayer.isPlaying());
		// The image and the fade over it.
		assertEquals(Integer.valueOf(1), imageQuads());
		assertEquals(Integer.valueOf(1), DeviceRun.sGL.mDrawn.get(0));
		// Play.startIn ran three of its updates.
		int updates = 3;
		// Counts updates until the logo reaches phase 6; the expected 231 is 4600 / 20 plus one.
		for(; logo.getStatePhase() != 6; ++updates) Play.frames(app, 1);
		assertEquals(4600 / 20 + 1, updates);
		while(app.getStateManager().getActiveState() == logo) Play.frames(app, 1);
		assertTrue(app.getStateManager().getActiveState() instanceof Splash);
		// Leaving the logo releases the music player, so the field is null.
		assertNull(MusicManager.getInstance().mPlayer);
		assertEquals(Integer.valueOf(1), imageQuads());
	}

	@Test
	public void splashLeadsToTheMenuOnATapOrAfter14000ms()
	{
		MainApp app = Play.startIn(2);
		// Any tap starts the splash's exit, and 110 frames are enough for it to hand over to the
		// menu.
		Play.tap(app, 10, 10);
		Play.frames(app, 110);
		assertTrue(app.getStateManager().getActiveState() instanceof Menu);

		app = Play.startIn(2);
		AppState splash = app.getStateManager().getActiveState();
		// startIn already ran 3 frames, so these 697 make 700 = 14000 / 20, leaving phase 5; the
		// next frame reaches phase 6.
		Play.frames(app, 14000 / 20 - 3);
		assertEquals(5, splash.getStatePhase());
		Play.frames(app, 1);
		assertEquals(6, splash.getStatePhase());
		Play.frames(app, 110);
		assertTrue(app.getStateManager().getActiveState() instanceof Menu);
	}
}

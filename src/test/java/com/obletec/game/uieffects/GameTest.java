/*
 * Plays into level one from the menu and checks the board through the quad counts of the props
 * sprite. It then swaps the state's private board, by reflection, for one that records touches. It
 * calls the finalize of the board it replaced, also by reflection, to check that the shared
 * particle list is left as it was. Pressing back then returns to the menu.
 */
package com.obletec.game.uieffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obletec.Play;
import com.obletec.game.MainApp;
import com.obletec.game.items.Grid;
import com.obletec.states.Game;
import com.obletec.states.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.DeviceRun;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	private String mTouched = "";

	@Test
	public void levelOneOpensTheBoardAndBackReturnsToTheMenu() throws Exception
	{
		MainApp app = Play.startIn(4);
		Play.frames(app, 30);
		// (70, 120) is level one's button on the first page, the same point MenuTest taps.
		Play.tap(app, 70, 120);
		Play.frames(app, 2);
		Game game = (Game)app.getStateManager().getActiveState();
		int props = Game.sSpriteProps.getTextureId();
		// The 54 cells, the glow band at its first sweep and the particles that cross the board.
		assertEquals(Integer.valueOf(54 + 1 + ParticleSystem.getInstance().mParticles.size()), DeviceRun.sGL.mDrawn.get(props));
		// Over 300 more frames, at least one frame must draw more props quads than the cells and
		// the band.
		int most = 0;
		for(int i = 0; i < 300; ++i)
		{
			Play.frames(app, 1);
			most = Math.max(most, DeviceRun.sGL.mDrawn.get(props));
		}
		assertTrue(most > 54 + 1);

		// The board gets the tap at its point.
		Field grid = Game.class.getDeclaredField("mGrid");
		grid.setAccessible(true);
		Grid old = (Grid)grid.get(game);
		// The anonymous Grid records only the coordinates it is given.
		grid.set(game, new Grid()
		{
			@Override
			public void onTouch(Game game, int touchX, int touchY, float angleX, float angleY){ mTouched += touchX + "," + touchY + " ";}
		});
		Play.tap(app, 100, 200);
		// There are three entries because Play.tap sends down, move and up, and Game passes each
		// one to the board.
		assertEquals("100,200 100,200 100,200 ", mTouched);

		// Collecting the board that was replaced leaves the particles of the one in use.
		ParticleSystem.getInstance().createEcstatic(Game.sSpriteProps.getNativeData(), 14, 0, 0, ParticleSystem.ECSTATIC_RIGHT);
		int particles = ParticleSystem.getInstance().mParticles.size();
		Method finalize = Grid.class.getDeclaredMethod("finalize");
		finalize.setAccessible(true);
		finalize.invoke(old);
		assertEquals(particles, ParticleSystem.getInstance().mParticles.size());

		app.onBackPressed();
		Play.frames(app, 2);
		assertTrue(app.getStateManager().getActiveState() instanceof Menu);
	}
}

/*
 * Runs the game board's per-frame work around a native grid object: the constructor hands sprite,
 * item, font and particle handles to native init, and update and render then call into native code
 * each frame. Both update and render first ask the native side for the grid state and do nothing
 * while it is invisible. In the show-grid-only state they still draw the grid render, particles
 * and the diagonal glow sweep, but skip the native update and render. The active game state must
 * be a Game, since it is cast without a check.
 */
package com.obletec.game.items;

import com.obletec.game.MainApp;
import com.obletec.game.uieffects.ParticleSystem;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Font;
import com.obletec.rendering.GridRender;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.states.Game;

import javax.microedition.khronos.opengles.GL10;

public class Grid {

	public static final int GRID_STATE_INVISIBLE = 0;
	public static final int GRID_STATE_ACTIVE = 1;
	public static final int GRID_STATE_SHOW_GRID_ONLY = 2;

	public GridRender mGridRender;

	private float mFadeinTimer;

	/**
	 * Only read back through getNativeData in the shown code.
	 */
	public int mNativeData;

	public int mRainbowTimer;
	public FloatPoint mRainbowPos = new FloatPoint();
	private final Transform mTransform = new Transform();
	public Sprite.Tile mGlowTile;

	public Grid() {
		mGridRender = new GridRender();
		// Clears particles left over before the native grid is given the particle system instance.
		ParticleSystem.reset();
		Game gm = (Game) MainApp.getInstance().getStateManager().getActiveState();

		init(Game.sSpriteProps.getNativeData(), Game.sItems.getNativeData(), gm, mGridRender, ParticleSystem.getInstance(), Game.sFontSmall, Game.sFontSmall.getImage().getTextureId());

		// A positive timer makes the glow band drawable from the first frame. Starting at 1000, it
		// reaches zero after 50 updates, when the band is at x = 350, so it is hidden before
		// finishing its first sweep.
		mRainbowTimer = 1000;
		mRainbowPos.mX = -50;
		mRainbowPos.mY = 0;
		mGlowTile = Game.sSpriteProps.new Tile();
		Game.sSpriteProps.getTile(mGlowTile, 14);
	}

	public int getNativeData() {
		return mNativeData;
	}

	/**
	 * Releases the native grid when the garbage collector finalizes this object.
	 */
	@Override
	protected void finalize() throws Throwable {
		free();
	}

	protected native void init(int spriteProps, int items, Game game, GridRender gridRender, ParticleSystem pfx, Font font, int texId);

	public native void free();

	public native int getGridState();

	public native void setGridState(int state);

	public native void setItemBarTransition(int bar);

	public native void toggleEmitters();
	
	public native boolean isToggleableEmittersLevel();

	public native void lockGUI();

	public native void unlockGUI();

	public native void onTouch(Game game, int touchX, int touchY, float angleX, float angleY);

	protected native void renderNative(RenderManager renderManager, long updateCount, float runTime);

	protected native void updateNative(float runTime, boolean enabledDangerAnim, int state);

	public native void toggleSwitch();

	public native void setBombArrowsTimer(int arrowsTimer);
	
	public native void reset();

	void ecstaticEffectUpdate() {
		// Roughly a 3% chance per update to spawn one particle. A random side 0 to 3 picks the
		// spawn edge and direction. y is a multiple of 15 from 0 to 390, for example a random 0.5
		// gives 13 * 15 = 195; x is a multiple of 15 plus 2, from 2 to 257.
		if (Math.random() < 0.03f) {
			int side = (int) (Math.random() * 4);
			float y = (int) (Math.random() * 9 * 3) * 15f;
			float x = (int) (Math.random() * 6 * 3) * 15f + 2;

			switch (side) {
			case 0:
				ParticleSystem.getInstance().createEcstatic(Game.sSpriteProps.getNativeData(), 12, 320, (int) y, ParticleSystem.ECSTATIC_LEFT);
				break;
			case 1:
				ParticleSystem.getInstance().createEcstatic(Game.sSpriteProps.getNativeData(), 12, -400, (int) y, ParticleSystem.ECSTATIC_RIGHT);
				break;
			case 2:
				ParticleSystem.getInstance().createEcstatic(Game.sSpriteProps.getNativeData(), 12, (int) x, 480, ParticleSystem.ECSTATIC_UP);
				break;
			case 3:
				ParticleSystem.getInstance().createEcstatic(Game.sSpriteProps.getNativeData(), 12, (int) x, -400, ParticleSystem.ECSTATIC_DOWN);
				break;
			}
		}
	}
	
	void glowEffectUpdate() {
		mRainbowPos.mX += 8;
		mRainbowPos.mY += 8;
		mRainbowTimer -= 20;
		// Each update moves the band 8 units along both axes and takes 20 off the timer. It
		// restarts only when both conditions hold: after a reset to 10000, the timer reaches 0 on
		// the 500th update, when x is -50 + 4000, so the next reset follows at once.
		if(mRainbowPos.mX > 500 && mRainbowTimer <= 0){
			mRainbowTimer = 10000;
			mRainbowPos.mX = -50;
			mRainbowPos.mY = 0;
		}
	}
	
	void glowEffectRender(final RenderManager renderer) {
		mTransform.reset();
		// Turns the glow tile 45 degrees and stretches it 256 times along x, about the tile
		// centre, so it draws as a long diagonal band.
		mTransform.rotate(0, 0, -45);
		mTransform.scale(256, 1);
		mTransform.setPivot(mGlowTile.mCenterX, mGlowTile.mCenterY);

		mTransform.translate(mRainbowPos.mX, mRainbowPos.mY, 0);
		
		final GL10 gl = RenderManager.getGL();
		// With GL_DST_COLOR and GL_ONE the result is dst * src + dst, so the band brightens only
		// what is already drawn. The blending mode is reset right after the draw.
		gl.glBlendFunc(GL10.GL_DST_COLOR, GL10.GL_ONE);
		renderer.drawTileTransform(Game.sSpriteProps, 14, mTransform);
		renderer.setBlendingMode(0);
	}
	
	public void update(float runTime) {
		final int gridState = getGridState();
		if (gridState != GRID_STATE_INVISIBLE) {
			mGridRender.update();
			ParticleSystem.getInstance().update();
			glowEffectUpdate();
			ecstaticEffectUpdate();
			if (gridState != GRID_STATE_SHOW_GRID_ONLY) {
				final Game gm = (Game) MainApp.getInstance().getStateManager().getActiveState();
				updateNative(runTime, gm.mEnabledDangerAnim, Game.mState);
			}
		}
	}

	public void render(RenderManager renderManager, long updateCount, float runTime, int dangerAnimColor) {
		final int gridState = getGridState();
		if (gridState != GRID_STATE_INVISIBLE) {
			final GL10 gl = RenderManager.getGL();
			gl.glPushMatrix();
			// Moves the whole grid by 26 units on both axes. The push and matching pop keep this
			// offset from reaching later draws.
			gl.glTranslatef(26.0f, 26.0f, 0.0f);
			renderManager.disableColorMultiply();
			renderManager.setColor(-1);
			mGridRender.render(renderManager, renderManager.getColor().getARGB());

			if (gridState == GRID_STATE_ACTIVE) {
				// Fades in over 25 render calls (0.04 per call, clamped at 1). The alpha applies
				// to the particle, glow and native draws that follow.
				mFadeinTimer += 0.04f;
				if (mFadeinTimer > 1f)
					mFadeinTimer = 1.0f;
				gl.glColor4f(1.0f, 1.0f, 1.0f, mFadeinTimer);
			}
			
			ParticleSystem.getInstance().render(renderManager, MainApp.spHighQuality);
			
			if(mRainbowTimer > 0 && MainApp.spHighQuality) glowEffectRender(renderManager);
			
			if (gridState != GRID_STATE_SHOW_GRID_ONLY) {
				renderNative(renderManager, updateCount, runTime);
			}
			gl.glPopMatrix();
		}
	}

}

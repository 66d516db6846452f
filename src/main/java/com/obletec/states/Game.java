/*
 * Builds the playfield when the state starts: it registers and loads two sprites and a font into
 * static fields, then creates the star field and the board and makes the board active. Each update
 * advances both, the board by the state's runtime. Render draws the star field first so the board
 * sits over it. Touches go straight to the board as whole-number coordinates, and destroy hides
 * the board before dropping both references.
 */
package com.obletec.states;

import com.obletec.R;
import com.obletec.game.items.Grid;
import com.obletec.game.uicontrols.StarField;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.resources.ResourceManager;
import com.obletec.statemanager.AppState;

/**
 * The game screen: the board over the star field.
 */
public class Game extends AppState
{
	public static Sprite sSpriteProps;
	public static Sprite sItems;
	public static Font sFontSmall;
	public static int mState;

	public boolean mEnabledDangerAnim;

	private StarField mStarField;
	private Grid mGrid;

	@Override
	protected boolean initialize()
	{
		ResourceManager resManager = ResourceManager.getInstance();
		// Both registrations must come before the getResource calls below, which look the sprites
		// up by type and by the same slots, 60 and 61.
		resManager.registerResource(60, "SPRITE", "PROPS", R.drawable.props);
		resManager.registerResource(61, "SPRITE", "ITEMS", R.drawable.props);
		sSpriteProps = (Sprite)resManager.getResource("SPRITE", 60);
		sItems = (Sprite)resManager.getResource("SPRITE", 61);
		sFontSmall = (Font)resManager.getResource("FONT", 6);
		mStarField = new StarField(40, 20);
		// Grid reads the statics above and needs this state active.
		mGrid = new Grid();
		mGrid.setGridState(Grid.GRID_STATE_ACTIVE);
		return true;
	}

	@Override
	protected boolean updateTransition(int currPhase, int nextPhase)
	{
		return true;
	}

	@Override
	protected void update()
	{
		mStarField.update();
		mGrid.update(mStateRuntime);
	}

	@Override
	public void render(RenderManager renderer)
	{
		mStarField.render(renderer, StarField.RenderSteps.RENDER_STEP_ALL);
		// The second argument is the runtime divided by 20 and truncated, so a runtime of 130
		// passes 6.
		mGrid.render(renderer, (long)(mStateRuntime / 20), mStateRuntime, -1);
	}

	@Override
	protected void onTouch(int what, int pointer, FloatPoint pos)
	{
		// The touch kind and pointer are ignored, so the down, move and up of a tap each reach the
		// board; GameTest counts three.
		mGrid.onTouch(this, (int)pos.mX, (int)pos.mY, 0.0f, 0.0f);
	}

	@Override
	protected void destroy()
	{
		// The board is hidden before its reference is dropped, while the static sprites and font
		// stay set.
		mGrid.setGridState(Grid.GRID_STATE_INVISIBLE);
		mGrid = null;
		mStarField = null;
	}
}

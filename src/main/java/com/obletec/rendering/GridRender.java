package com.obletec.rendering;

import com.obletec.states.Game;

/**
 * Draws the board's empty cells with the cell tile of Game.sSpriteProps.
 */
public class GridRender
{
	public static final int COLUMNS = 6;
	public static final int ROWS = 9;
	public static final int CELL_SIZE = 45;
	private static final int TILE_CELL = 0;

	private Transform mTransform = new Transform();

	/**
	 * The cells do not change, so there is nothing to update.
	 */
	public void update(){}

	public void render(RenderManager renderer, int argb)
	{
		renderer.setColor(argb);
		for(int i = 0; i < COLUMNS * ROWS; ++i)
		{
			mTransform.reset();
			mTransform.translate((i % COLUMNS) * CELL_SIZE, (i / COLUMNS) * CELL_SIZE, 0.0f);
			renderer.drawTileTransform(Game.sSpriteProps, TILE_CELL, mTransform);
		}
	}
}

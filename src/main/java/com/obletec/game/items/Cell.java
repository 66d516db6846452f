package com.obletec.game.items;

/**
 * Holds only the item-kind and item-state codes, plus a native handle.
 */
public class Cell {

	public static final int ITEM_BLOCKER			= 0;
	public static final int ITEM_EMITTER			= 1;
	public static final int ITEM_MIRROR				= 2;
	public static final int ITEM_DOUBLE_MIRROR		= 3;
	public static final int ITEM_MIXER				= 4;
	public static final int ITEM_SPLITTER			= 5;
	public static final int ITEM_XFORK				= 6;
	public static final int ITEM_YFORK				= 7;
	public static final int ITEM_YFORK3WAY			= 8;
	public static final int ITEM_TFORKBASE			= 9;
	public static final int ITEM_TFORKSIDES			= 10;
	public static final int ITEM_PRISM				= 11;
	public static final int ITEM_TARGET				= 12;
	public static final int ITEM_BOMB				= 13;
	public static final int ITEM_ONEWAY				= 14;
	public static final int ITEM_BONUS_POINTS		= 15;
	public static final int ITEM_BONUS_TIME			= 16;
	/**
	 * One past ITEM_BONUS_TIME, so it counts the real kinds 0..16. ITEM_DUMMY reuses this value,
	 * so it lies outside the real range.
	 */
	public static final int ITEM_COUNT				= 17;
	//special item used in grid to animate destroyed items in some cases
	public static final int ITEM_DUMMY				= 17;

	
	/**
	 * The state codes are distinct ints 0..6. Only 0, 1, 2, 5 and 6 are states of an item placed
	 * in the grid.
	 */
	public static final int STATE_DEAD_ANIM   = 0; //placed in grid, anim acive, always active
	public static final int STATE_DEAD        = 1; //placed in grid, always inactive
	public static final int STATE_ALIVE       = 2; //placed in grid, may be enabled/disabled
	public static final int STATE_INVISIBLE   = 3; //not placed in grid (is in bar))
	public static final int STATE_HOVERABLE   = 4; //not placed in grid (is in hover status))
	public static final int STATE_ROTATE_CCW  = 5; //placed in grid, active, cant be disabled
	public static final int STATE_ROTATE_CW   = 6; //placed in grid, active, cant be disabled 
	
	
	private int mNativeData;

}

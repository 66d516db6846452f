/*
 * Touch phase codes matched against the type argument of GuiManager.translateTouch.
 */
package com.obletec.rendering.gui;

	public class TouchType
	{
		public static final int TOUCH_BEGAN = 0;
		public static final int TOUCH_MOVED = 1;
		public static final int TOUCH_ENDED = 2;
		public static final int TOUCH_CANCELLED = 3;
	}

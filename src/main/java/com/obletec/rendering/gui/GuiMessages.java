/*
 * Integer message codes passed as msg through onGetMessage, sendToParent and sendToChilds; every
 * value is distinct, and the constants are grouped by control kind.
 */
package com.obletec.rendering.gui;

public class GuiMessages
{
	//System messages---------------------------------------------------------------------------------
	public static final int MSG_RESIZE		= 0x00001001;
	public static final int MSG_PRE_RENDER	= 0x00002001;
	public static final int MSG_POST_RENDER = 0x00002002;

	//Button message ID's
	public static final int MSG_BUTTON_CLICK = 0x00001100; //Send if the button was pressed...
	
	//Radio group messages----------------------------------------------------------------------------
	public static final int MSG_RADIO_SELECTED = 0x00001400;
	public static final int MSG_RADIO_DESELECTED = 0x00001401;
	public static final int MSG_RADIO_SELECTION_CHANGED = 0x00001402;

	//Trackbar messages----------------------------------------------------------------------------
	public static final int MSG_TRACKBAR_CHANGED = 0x00001200;
	public static final int MSG_TRACKBAR_CHANGING = 0x00001201;

	//Group messages----------------------------------------------------------------------------
	public static final int MSG_GROUP_CHANGED = 0x00001300;
	
	//Page container messages--------------------------------------------------------------------------
	public static final int MSG_PAGE_CHANGED = 0x00001500;

}

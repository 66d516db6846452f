/*
 * Callback that a GuiManager forwards item messages to; the boolean result goes back to the sender
 * unchanged.
 */
package com.obletec.rendering.gui;

public interface GuiNotifier
{
//=====================================================================================================================================
	public boolean onGetMessage(GuiItem item, int msg, int param, Object param2);
}

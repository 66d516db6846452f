/*
 * Page for GuiPageContainer, which gives it its index and area when added and the scroll position
 * on each update.
 */
package com.obletec.rendering.gui;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;

public abstract class GuiPage extends GuiItem
{
	public GuiPage() { super("GUI_PAGE");}

	public abstract void setPagePosition(FloatPoint pnt);

	public abstract void setPage(int PageNumber, FloatRect rcParent);
}

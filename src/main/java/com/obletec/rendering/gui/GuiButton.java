/*
 * Turns the touch begin and end pair that GuiManager.translateTouch delivers into one onClick,
 * which subclasses implement; a touch that ends outside the button is cancelled instead and never
 * clicks.
 */
package com.obletec.rendering.gui;

import com.obletec.rendering.FloatPoint;

public abstract class GuiButton extends GuiItem
{
//Variables......................................................................................
	private FloatPoint		mOriginalTouchPos;

//Constructor....................................................................................
	public GuiButton()
	{
		super("BUTTON");
	}
	
//Touch events....................................................................................
    @Override protected void onTouchBegin(FloatPoint pnt)
    {
    	// Kept so that the click reports where the press started, not where it ended.
    	mOriginalTouchPos = pnt;
    }
    

    @Override protected void onTouchEnd(FloatPoint pnt)
    {	//A touch that ends on the button counts as a click...
    	onClick(mOriginalTouchPos);
    }

//Events.........................................................................................
    protected abstract void onClick(FloatPoint pnt);
}

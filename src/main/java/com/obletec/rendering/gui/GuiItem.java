/*
 * Base of the on-screen controls: it holds the title, visibility and enable flags, position and
 * hit rectangle, color effect and parent link, and leaves update and render to subclasses. Because
 * it extends GuiManager, each item can also own child items, so controls nest into a tree.
 * GuiManager.translateTouch reads mrcArea, mbEnabled, mbVisible and mbTouched directly to decide
 * which touch hook to call, and sendToParent passes messages one level up to the owning manager.
 */
package com.obletec.rendering.gui;

import com.obletec.Utils;
import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Transform;

public abstract class GuiItem extends GuiManager
{
//Variables...........................................................................................
	protected String mstrType;
	protected String mstrGuiTitle;
	protected boolean mbVisible;
	protected boolean mbEnabled;
	protected FloatRect mrcArea;
	protected FloatPoint mPos;
	protected FloatPoint mBufPoint;
	protected Color mColorFx;
	protected boolean mbUseColorFx;
	protected GuiManager mParent;
	protected int mItemID;
	/**
	 * Set by GuiManager.translateTouch when a touch begins inside the item and cleared on end or
	 * cancel; move and end events only reach the item while it is true.
	 */
	protected boolean mbTouched;
	/**
	 * Last alignment given to setPosition, reused by setSize so that resizing keeps the same
	 * anchor.
	 */
	private int mAlign;
	
	public Transform mTransform;

//Constructor.........................................................................................
	public GuiItem(String guiType)
	{
		mTransform = new Transform();
		mPos = new FloatPoint();
		mBufPoint = new FloatPoint();
		mrcArea = new FloatRect();
		mstrType = guiType;
		mbVisible = true;
		mbEnabled = true;
		mstrGuiTitle = "";
	}
	
//Control.............................................................................................
	public GuiManager getParent(){ return mParent;}
	
	public FloatPoint getPosition()
	{
		return mPos;
	}
	
	public void sendToParent(int msg, int nParam, Object pParam)
	{
		if(mParent != null) mParent.onGetMessage(this, msg, nParam, pParam);
	}
	
//=====================================================================================================================================
	public void setPosition(float x, float y, int align)
	{
		mAlign = align;
		mrcArea.mX = mPos.mX = x;
		mrcArea.mY = mPos.mY = y;
		// mPos keeps the requested anchor point, while the origin of mrcArea is moved back by the
		// offset Utils.getAlignOffset writes into mBufPoint for this size and alignment, so hit
		// tests use the shifted rectangle.
		Utils.getAlignOffset(mrcArea.mW, mrcArea.mH, align, mBufPoint);
		mrcArea.mX -= mBufPoint.mX;
		mrcArea.mY -= mBufPoint.mY;
	}
	
	/**	Resizes the control and re-applies the current position with the current alignment,
	 * then notifies the parent with MSG_RESIZE.
	 * @param width
	 * @param height
	 */
	public void setSize(float width, float height)
	{
		mrcArea.mW = width;
		mrcArea.mH = height;
		setPosition(mPos.mX, mPos.mY, mAlign);
		//Tell the parent that the size has changed..................................................
		sendToParent(GuiMessages.MSG_RESIZE, 0, mrcArea);
	}
	
	public FloatRect getRect(){ return mrcArea;}

	public String getTitle(){ return mstrGuiTitle;}
	public void setTitle(String strTitle){ mstrGuiTitle = strTitle;}


	public void setColorEffect(Color color)
	{
		// The effect is only applied when the color differs from opaque white (ARGB 0xffffffff).
		mbUseColorFx = color.getARGB() != 0xffffffff;
		mColorFx = color;
	}

	public void setVisible(boolean bState){ mbVisible = bState;}

	public void setEnabled(boolean bState){ mbEnabled = bState;}
	
	public boolean getVisible(){ return mbVisible;}

	public boolean getEnabled(){ return mbEnabled;}


//Touch events...................................................................................
	protected void onTouchBegin(FloatPoint pnt){}
	protected void onTouchMove(FloatPoint pnt){}
	protected void onTouchEnd(FloatPoint pnt){}
	protected void onTouchCancelled(FloatPoint pnt){}


//Render template................................................................................
	protected abstract void update();
	public abstract void render(RenderManager renderer);
}

/*
 * A scrollable text area that wraps its text into lines and draws only the lines inside its
 * rectangle, fading those near the top and bottom edges. Touch moves drag the vertical offset
 * mfPosY, clamped to limits set by setScrollLimits. getScrollPercent reports the position within
 * them. An optional mode tilts the GL matrix around the drawing for a receding perspective. Text
 * added later is re-wrapped as a whole at the box's current width.
 */
package com.obletec.game.uicontrols;

import com.obletec.Utils;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.resources.ResourceManager;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class TextBox extends GuiItem {
	public class Align {
		public static final int LEFT = 0;
		public static final int CENTER = 1;
		public static final int RIGHT = 2;
	}
	
	private FloatPoint mLastFingerPos;
	private float mfTopLimit, mfBottomLimit;
	private String mstrWholeText;
	private boolean mbStarWarsEffect;
	private Vector<String> mvTextLines = new Vector<String>();
	private Font mDefaultFont;
	private float mfPosY;
	private int mAlign;
	
	public TextBox(int fontResID, String strText, int align, boolean starWarsEffect) {
		super("TextBox");
		mDefaultFont = (Font)ResourceManager.getInstance().getResource("FONT", fontResID);
		mfPosY = 0;
		mAlign = align;
		mstrWholeText = strText;
		// Wraps at width 100 here, since the rectangle is not known yet; addText re-wraps at the
		// real width.
		Utils.recalculateTextLines(mDefaultFont, mstrWholeText, 100, mvTextLines);
		mbStarWarsEffect = starWarsEffect;
	}
	
	public int getLinesCount() {
		return mvTextLines.size();
	}
	
	public void addText(String strText) {
		FloatRect rcArea = getRect();
		mstrWholeText = mstrWholeText + strText;
		mvTextLines.clear();
		// Clearing first means the whole text is re-wrapped, not appended after the old lines.
		Utils.recalculateTextLines(mDefaultFont, mstrWholeText, (int)rcArea.mW, mvTextLines);
	}
	
	@Override
	protected void onTouchBegin(FloatPoint pnt) {
		// onTouchMove reads this, so a move needs a prior touch begin.
		mLastFingerPos = pnt;
	}

	@Override
	protected void onTouchMove(FloatPoint pnt) {
		if(getEnabled())
		{
			sendToParent(105, 0, 0);
			// A drag is damped to 80 percent; a 50-unit finger move scrolls 40.
			setScrollPosition(mfPosY + (pnt.mY - mLastFingerPos.mY) * 0.8f);
			// Storing the latest point makes each move apply only its own delta.
			mLastFingerPos = pnt;
		}
	}

	public float getScrollPosition() {
		return mfPosY;
	}
	
	/**
	 * Limits start at 0 and 0, so until setScrollLimits runs every position clamps to 0.
	 */
	public void setScrollPosition(float pos) {
		mfPosY = pos;
		if(mfPosY < mfTopLimit) {
			mfPosY = mfTopLimit;
		}
		if(mfPosY > mfBottomLimit) {
			mfPosY = mfBottomLimit;	
		}
    }
    
	public void setScrollLimits(float fTopLimit, float fBottomLimit) {
        mfTopLimit = fTopLimit;
        mfBottomLimit = fBottomLimit;        
    }
	
	public float getScrollPercent() {
		float fTotal = mfBottomLimit - mfTopLimit;
		float fSet = mfBottomLimit - mfPosY;
		// Gives 1 at the top limit and 0 at the bottom. With limits -200 and 0, position -50 gives
		// 50 / 200 = 0.25.
		return fSet / fTotal;
	}
	
	public float getTextHeight() {
		// Total height at one ascent per line, the same step render uses.
		return mvTextLines.size() * mDefaultFont.mAscent;
	}

	@Override
	protected void update() {
	}

	@Override
	public void render(RenderManager renderer) {
		if(!mvTextLines.isEmpty())
		{
			FloatRect area = getRect();
			FloatPoint textPos = new FloatPoint();
			int align;
			// Alignment maps to drawText flags: 1 for LEFT, 16 for CENTER, 2 for RIGHT.
			if(mAlign == Align.LEFT)
			{
				textPos.mX = area.mX;
				align = 1;
			}
			else
			{
				if(mAlign == Align.CENTER) {
					textPos.mX = area.mX + area.mW / 2;
					align = 16;
				}
				else 
				{
					textPos.mX = area.mX + area.mW;
					align = 2;
				}
			}
			// The first line starts at the area top plus the scroll offset; a negative offset
			// moves text up.
			textPos.mY = area.mY + mfPosY;
			renderer.enableColorMultiply();
			GL10 gl = RenderManager.getGL();
			if(mbStarWarsEffect)
			{
				// Changes the current GL matrix directly without push/pop, so it is undone after
				// the loop, in reverse order.
				gl.glRotatef(-40.0f, 1.0f, 0.0f, 0.0f);
				gl.glTranslatef(0.0f, -30.0f, 120.0f);
			}
			for(int i=0; i<mvTextLines.size(); i++)
			{
				// Lines outside the area are skipped but still advance y, so the visible lines
				// keep their places.
				if((textPos.mY < area.mY) || (textPos.mY > (area.mY + area.mH)))
				{
					textPos.mY += mDefaultFont.mAscent;
					continue;
				}
				// Fade out lines near the top and bottom edges
				if(textPos.mY < (area.mY + mDefaultFont.mAscent * 2))
				{
					// Alpha rises over two ascents from the edge; a line one ascent below the top
					// draws at 0.5.
					renderer.setColor((textPos.mY - area.mY) / (mDefaultFont.mAscent * 2), -1);
				}
				else if(textPos.mY > (area.mY + area.mH - mDefaultFont.mAscent * 2))
				{
					renderer.setColor((area.mY + area.mH - textPos.mY) / (mDefaultFont.mAscent * 2), -1);
				}
				else
				{
					renderer.setColor(-1);
				}
				renderer.drawText(mDefaultFont, mvTextLines.elementAt(i), textPos.mX, textPos.mY, align);
				textPos.mY += mDefaultFont.mAscent;
			}
			if(mbStarWarsEffect)
			{
				gl.glTranslatef(0.0f, 30.0f, -120.0f);
				gl.glRotatef(40.0f, 1.0f, 0.0f, 0.0f);
			}
			renderer.disableColorMultiply();
		}
	}
}

/*
 * A page container that shows a "current/total" counter above its pages and wraps both in a
 * fade-and-depth transition. Messages with a null item set the transition state. Messages from
 * child items are passed up unchanged, and page changes are reported as MSG_PAGE_CHANGED. update
 * advances the transition before the pages, so render draws both with this frame's factors.
 */
package com.obletec.game.uicontrols;

import com.obletec.game.uieffects.TransitionEffect;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.rendering.gui.GuiPageContainer;
import com.obletec.resources.ResourceManager;

import javax.microedition.khronos.opengles.GL10;

public class PageContainer extends GuiPageContainer {

	private String mPageTitle;
	private TransitionEffect mTransfx = new TransitionEffect();
	private Font mDefaultFont;
	
	public PageContainer() {
		mDefaultFont = (Font)ResourceManager.getInstance().getResource("FONT", 4);
	}
	
	@Override
	public boolean onGetMessage(GuiItem item, int msg, int nParam, Object param) {
		if(item == null)
		{
			if(msg == 112) {
				mTransfx.setTransitionState(6);
			}
			else if(msg == 113) {
				mTransfx.setTransitionState(4);
			}
			else if(msg == 114) {
				mTransfx.setTransitionState(3);
			}
			else if(msg == 115) {
				mTransfx.setTransitionState(1);
			}
		}
		else
		{
			sendToParent(msg, nParam, param);
		}
		return true;
	}

	@Override
	public void onPageChanged(int page) {
		sendToParent(GuiMessages.MSG_PAGE_CHANGED, page, 0);
	}

	@Override
	protected void update() {
		mTransfx.updateTransition();
		updatePages();
	}

	@Override
	public void render(RenderManager renderer) {
		FloatRect rcArea = getRect();
		// Rebuilt on every frame from a zero-based index; page 0 of 3 shows "1/3".
		mPageTitle = (mCurrentPage + 1) + "/" + mNumPages;
		FloatPoint pos = new FloatPoint(rcArea.mX + rcArea.mW * 0.5f, rcArea.mY);
		// State 0 draws without tint or offset. Other states tint the counter grey and the pages
		// white, both at the transition alpha, and push them in depth.
		if(mTransfx.mState != 0)
		{
			renderer.enableColorMultiply();
			renderer.setColor(mTransfx.mfAlphaFactor, 0xFFA0A0A0);
			GL10 gl = RenderManager.getGL();
			// Push and pop keep the depth offset to this container's drawing only.
			gl.glPushMatrix();
			gl.glTranslatef(0.0f, 0.0f, mTransfx.mfZFactor * 1.6f);
			renderer.drawText(mDefaultFont, mPageTitle, pos, 24);
			renderer.setColor(mTransfx.mfAlphaFactor, -1);
			renderPages(renderer);
			gl.glPopMatrix();
			renderer.disableColorMultiply();
		}
		else
		{
			renderer.drawText(mDefaultFont, mPageTitle, pos, 24);
			renderPages(renderer);
		}
	}

}

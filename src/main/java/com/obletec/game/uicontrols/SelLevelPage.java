/*
 * A page of level buttons laid out in a grid of 4 columns, 60 units apart. The constructor creates
 * one LvlButton per level and sets the buttons to a starting transition state. setPage must run
 * before setPagePosition, which reads the stored area to place the grid for the current scroll.
 * All messages from children go straight to the parent.
 */
package com.obletec.game.uicontrols;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiPage;

import java.util.Vector;

public class SelLevelPage extends GuiPage {
	public static final int NUM_COLS_PER_PAGE = 4;
	public static final int NUM_ROWS_PER_PAGE = 4;
	public static final int BTN_RADIUS = 60;
	public static final int NUM_LVL_BUTTONS_PER_PAGE = NUM_COLS_PER_PAGE * NUM_ROWS_PER_PAGE;
	
	private FloatPoint mScrollPos;
	private int mnPage;
	private FloatRect mrcArea;
	
	Vector<LvlButton> mLvlButtons = new Vector<LvlButton>();
	
	public SelLevelPage(int numButtons, int startIndex, int lastUnlocked) {
		
		for(int j=0; j<numButtons; j++)
		{
			String name = String.valueOf(startIndex+j);
			LvlButton lvlbtn = new LvlButton(name, 26, 0xFF05A9C4, false);
			// Unlocks every level up to one past the last unlocked; with lastUnlocked 5, levels up
			// to 6 are enabled.
			lvlbtn.setEnabled((startIndex + j) <= (lastUnlocked + 1));
			lvlbtn.mLevel = startIndex + j;
			addChildItem(lvlbtn);
			mLvlButtons.add(lvlbtn);
		}
		// LvlButton maps message 114 to transition state 3.
		sendToChilds(114, 0, 0);
	}

	@Override
	public void setPage(int page_num, FloatRect area) {
		mnPage = page_num;
		mrcArea = area;	
	}

	@Override
	protected void update() {
		childsUpdate();
	}

	@Override
	public boolean onGetMessage(GuiItem item, int msg, int nParam, Object param) {
		sendToParent(msg, nParam, param);
		return true;
	}

	@Override
	public void setPagePosition(FloatPoint pointedPage) {
		mScrollPos = pointedPage;
		float fPosX, fPosY;
		// Centres the grid in the area. With 4 columns the first column sits 90 left of centre; a
		// 480-wide area at x 0 puts columns at 150, 210, 270 and 330.
		fPosX = mrcArea.mX + mrcArea.mW * 0.5f - (BTN_RADIUS * (NUM_COLS_PER_PAGE - 1) * 0.5f);
		fPosY = mrcArea.mY + mrcArea.mH * 0.5f - (BTN_RADIUS * (NUM_ROWS_PER_PAGE - 1) * 0.5f);
		// Shifts by this page's offset and the scroll, as other pages do, so the grid slides with
		// its page.
		fPosX = fPosX + mnPage * mrcArea.mW - mScrollPos.mX;
		if(mLvlButtons == null) return;
		int sz = mLvlButtons.size();
		for(int i=0; i<sz; i++) {
			// Index 6 lands in column 6 % 4 = 2 and row 6 / 4 = 1.
			mLvlButtons.elementAt(i).setPosition(fPosX + (i % NUM_COLS_PER_PAGE) * BTN_RADIUS,
					fPosY + (i / NUM_COLS_PER_PAGE) * BTN_RADIUS, 16);
		}
		// Each reposition sends 116, which LvlButton maps to transition state 0.
		sendToChilds(116, 0, 0);
	}

	@Override
	public void render(RenderManager renderer) {
		childsRender(renderer);
	}
}

/*
 * A help page inside a paged GUI that draws a title, one tile picked from one of two sprites, and
 * word-wrapped body text. The constructor resolves the tile once. setPage stores the page index
 * and area and wraps the text. setPagePosition stores the scroll point. render lays the three
 * parts out top to bottom, centred on the page's own column. Until setPage runs, the body list is
 * empty and the area is a default rectangle.
 */
package com.obletec.game.uicontrols;

import com.obletec.Utils;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.FloatRect;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.rendering.gui.GuiPage;
import com.obletec.resources.ResourceManager;

import java.util.Vector;

public class HelpPage extends GuiPage {

	private int mnPage;
	private FloatRect rcArea = new FloatRect();
	private Vector<String> mvStrInfo = new Vector<String>();
	private FloatPoint mScrollPos = new FloatPoint();
	
	private Transform mTransform = new Transform();
	private Font mFontTitle;
	private Sprite mHlp1Sprite, mHlp2Sprite;
	private Sprite.Tile mTile;
	private int mTileID;
	private Sprite mCurSprite;
	
	private String mStrTitle, mStrInfo;
	
	public HelpPage(String title, int tileID, String info) {
		mFontTitle = (Font)ResourceManager.getInstance().getResource("FONT", 6);
		mHlp1Sprite = (Sprite)ResourceManager.getInstance().getResource("SPRITE", 13);
		mHlp2Sprite = (Sprite)ResourceManager.getInstance().getResource("SPRITE", 14);
		mTile = mHlp1Sprite.new Tile();
		mTileID = tileID;
		// Bit 0x100 selects the second help sprite, the low byte is the tile
		int isHlp2 = mTileID & 0x100;
		mTileID = mTileID & 0xFF;
		mCurSprite = mHlp1Sprite;
		// Example: tileID 0x105 keeps bit 0x100, so the second sprite is used with tile 5; 0x005
		// uses the first sprite with tile 5.
		if(isHlp2 > 0) mCurSprite = mHlp2Sprite;
		// Fills mTile with the chosen tile's size and centre. render reads them for the pivot and
		// for the vertical gap below the image.
		mCurSprite.getTile(mTile, mTileID);
		mStrTitle = title;
		mStrInfo = info;
	}
	
	@Override
	public void setPagePosition(FloatPoint scrollPos) {
		mScrollPos = scrollPos;
	}

	@Override
	public void setPage(int page_num, FloatRect area) {
		mnPage = page_num;
		rcArea = area;
		// Wraps to the page width minus 60, so a 480-wide page wraps lines at 420.
		Utils.recalculateTextLines(mFontTitle, mStrInfo, (int)area.mW - 60, mvStrInfo);
	}

	@Override
	protected void update() {}

	@Override
	public void render(RenderManager renderer) {
		// Render page
		float fPosX, fPosY;
		// Pages sit side by side, one area width apart, and the scroll X slides them. Example: x
		// 0, width 480, page 2, scroll 960 gives 0 + 960 - 960 + 240 = 240, the centre of the
		// visible page.
		fPosX = rcArea.mX + mnPage * rcArea.mW - mScrollPos.mX + rcArea.mW / 2;
		fPosY = rcArea.mY + mFontTitle.mAscent;
		// Flag 16 is the same value TextBox passes for Align.CENTER, so the title, tile and lines
		// share the x centre.
		renderer.drawText(mFontTitle, mStrTitle, fPosX, fPosY, 16);
		fPosY += mFontTitle.mAscent * 0.7f;
		mTransform.reset();
		mTransform.translate(fPosX, fPosY, 0.0f);
		mTransform.setPivot(mTile.mCenterX, mTile.mCenterY);
		renderer.drawTileTransform(mCurSprite, mTileID, mTransform);
		// Body text starts one tile height plus half an ascent below the tile origin, then
		// advances one ascent per line.
		fPosY += mTile.mHeight + mFontTitle.mAscent * 0.5f;
		for(int i=0; i<mvStrInfo.size(); i++) {
			renderer.drawText(mFontTitle, mvStrInfo.elementAt(i), fPosX, fPosY, 16);
			fPosY += mFontTitle.mAscent;
		}
	}
}

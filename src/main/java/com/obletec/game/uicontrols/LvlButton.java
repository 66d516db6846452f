/*
 * A level-select button with three layers of tile art, an enter/leave transition driven by
 * messages, and a flash animation on click. onClick reports the level to the parent and starts
 * mfAnimTime. update advances the transition, copying its Z and alpha into the transform and
 * colour. It also steps the flash, deriving a fading alpha and growing scale. render uses tiles
 * mnTile (normal), mnTile+1 (disabled) and mnTile+2 (on layer). setImageTile changes only that
 * index; size and pivot stay from the constructor's tile.
 */
package com.obletec.game.uicontrols;

import com.obletec.game.uieffects.TransitionEffect;
import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.rendering.gui.GuiButton;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.resources.ResourceManager;

public class LvlButton extends GuiButton {
	/**
	 * Measured in update steps of 20. A flash starting at 1 reaches 681 after 34 updates and 701
	 * after 35, which resets it to 0.
	 */
	private static final float TIME_TO_ANIM = 700;
	
	public int mLevel;
	
	private float mfScale;
	private Color mColor2 = new Color(0.7f, 0.7f, 0.7f, 1.0f);
	private Transform mBufTransform = new Transform();
	private TransitionEffect mTransfx = new TransitionEffect();
	private Sprite mSprite;
	private Font mDefaultFont;
	private int mnTile;
	private Sprite.Tile mTile;
	private boolean mbTwoStates, mbCurrentState;
	private float mfAnimTime;
	private float mfAlpha;
	private Color mColor;
	
	public LvlButton(String btnName, int nTile, int btnColor, boolean bTwoStates)
	{
		mSprite = (Sprite)ResourceManager.getInstance().getResource("SPRITE", 8);
		mDefaultFont = (Font)ResourceManager.getInstance().getResource("FONT", 5);
		mnTile = nTile;
		mTile = mSprite.new Tile();
		mSprite.getTile(mTile, nTile);
		setSize(mTile.mWidth, mTile.mHeight);
		setTitle(btnName);
		mbTwoStates = bTwoStates;
		mbCurrentState = false;
		mfAnimTime = 0.0f;
		mfAlpha = 1.0f;
		mColor = new Color(btnColor);
		mTransform.mTranslate.mZ = -80.0f;
		// Starting Z of -80 and alpha 0.1 hold only until the first update, which overwrites both
		// from mTransfx.
		mColor.mAlpha = 0.1f;
		mTransform.mHasTranslation = true;
	}

	@Override
	public boolean onGetMessage(GuiItem item, int msg, int nParam, Object param) {
		// Only messages with a null item change the transition; messages 112 to 116 map to states
		// 6, 4, 3, 1 and 0. Every message reports handled.
		if(item == null)
		{
			if(msg == 112) 
			{
				mTransfx.setTransitionState(6);
			}
			else if(msg == 113)
			{
				mTransfx.setTransitionState(4);
			}
			else if(msg == 114)
			{
				mTransfx.setTransitionState(3);
			}
			else if(msg == 115) 
			{
				mTransfx.setTransitionState(1);
			}
			else if(msg == 116) 
			{
				mTransfx.setTransitionState(0);
			}
		}
		return true;
	}
	
	@Override
	public void onClick(FloatPoint pnt) {
		// The zero check blocks a new click while a flash is running. The state toggles on each
		// accepted click but is read only when mbTwoStates is set.
		if((mfAnimTime == 0.0f) && getEnabled())
		{
			sendToParent(GuiMessages.MSG_BUTTON_CLICK, mLevel, 0);
			mfAnimTime = 1.0f;
			mbCurrentState = !mbCurrentState;
		}
	}

	@Override
	protected void update() {
		mTransfx.updateTransition();
		mTransform.mTranslate.mZ = mTransfx.mfZFactor;
		mColor.mAlpha = mTransfx.mfAlphaFactor;
		if((mfAnimTime > 0.0f) && (mfAnimTime < TIME_TO_ANIM))
		{
			mfAnimTime += 20.0f;
			if(mfAnimTime > TIME_TO_ANIM)
			{
				// After the reset, the lines below give alpha 1 and scale 1, so the last flash
				// step leaves neutral values.
				mfAnimTime = 0.0f;
			}
			mfAlpha = 1.0f - (mfAnimTime / TIME_TO_ANIM);
			mfScale = (mfAnimTime / TIME_TO_ANIM) * 1.5f + 1.0f;
		}
	}
	
	public void setImageTile(int nNewTile)
	{
		mnTile = nNewTile;
	}
	
	private void renderTransform(RenderManager renderer, int nTile, float fScale, float fAngle)
	{
		// Works on a scratch copy so per-draw pivot, scale and position never build up inside
		// mTransform.
		mBufTransform.copy(mTransform);
		mBufTransform.setPivot(mTile.mCenterX, mTile.mCenterY);
		mBufTransform.scale(fScale, fScale);
		mBufTransform.translate(getPosition().mX, getPosition().mY, 0.0f);
		mBufTransform.translate(0.0f, 0.0f, mTransform.mTranslate.mZ);
		renderer.drawTileTransform(mSprite, nTile, mBufTransform);
	}

	@Override
	public void render(RenderManager renderer) {
		boolean enabled = getEnabled();
		if(getVisible())
		{
			if(enabled)
			{
				renderer.setColor(mColor.getARGB());
				if(!mbTwoStates || mbCurrentState) // ON
					renderTransform(renderer, mnTile + 2, 0.8f, 0.0f);
			}
			else
			{
				// The disabled grey takes the transition alpha, so disabled buttons fade in and
				// out with the rest.
				mColor2.mAlpha = mColor.mAlpha;
				renderer.setColor(mColor2.getARGB());
			}
			renderTransform(renderer, mnTile + (enabled ? 0 : 1), 0.8f, 0.0f);
			if(mfAnimTime > 0.0f)
			{
				// Overwrites the transition alpha for the flash layer; the next update puts the
				// transition value back.
				mColor.mAlpha = mfAlpha;
				renderer.setColor(mColor.getARGB());
				renderTransform(renderer, mnTile, mfScale, 0.0f);
			}
			// Resets colour and blending before the title so text is not tinted by the tile
			// colour.
			renderer.setColor(-1);
			renderer.setNormalBlending();
			renderer.disableColorMultiply();
			if(enabled)
			{
				renderer.drawText(mDefaultFont, getTitle(), getPosition(), 16);
			}
		}
	}

}

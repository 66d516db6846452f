/*
 * Draws a sprite-tile button with a caption and, for two-state buttons, an ON/OFF label. A click
 * flips its state, tells the parent and plays a sound. The click also starts a flash that update
 * advances and render draws as a growing, fading copy of the tile. Depth and alpha come from a
 * TransitionEffect that parent messages with a null sender switch between states. Render reads the
 * alpha and scale that update computes, so both must be called each frame.
 */
package com.obletec.game.uicontrols;

import com.obletec.game.MainApp;
import com.obletec.game.uieffects.TransitionEffect;
import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Font;
import com.obletec.rendering.Point3D;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.Transform;
import com.obletec.rendering.gui.GuiButton;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.resources.ResourceManager;
import com.obletec.resources.SoundManager;

public class Button extends GuiButton {
	private static final String LOGTAG = "Button: ";

	/**
	 * Length of the click flash. Update adds 20 per call, so the flash lasts 35 updates.
	 */
	public static final float TIME_TO_ANIM = 700.0f;
	public static final float ALPHA_FACTOR = 0.08f;
	public static final float MOVEMENT_FACTOR = 0.12f;
	public static final float ALPHA_FACTOR_OUT = 0.16f;
	public static final float MOVEMENT_FACTOR_OUT = 0.12f;

	/********************************************************************/
	private boolean mbTwoStates;
	/**
	 * Flipped on every accepted click, also for single-state buttons, though only two-state
	 * buttons report it to the parent.
	 */
	public boolean mbCurrentState;
	public float mfAnimTime;
	
	public FloatPoint mTextOffset = new FloatPoint();
	public Color mColor = new Color();
	public TransitionEffect mTransfx = new TransitionEffect();
	public boolean mbShowCaption;
	public Sprite mSprite;

	/********************************************************************/
	protected Point3D mAngle = new Point3D();
	protected float mfAlpha;
	protected float mfScale;
			
	private Transform mBufTransform = new Transform();
	private int mnTile;
	private Sprite.Tile mTile;

	private Font mDefaultFont;
	
	private int mSound;
	
	/********************************************************************/
	public Button(String title, int tile, Color color, boolean twoStates) {
		mSprite = (Sprite) ResourceManager.getInstance().getResource(
				"SPRITE", 8);

		mDefaultFont = (Font) ResourceManager.getInstance().getResource(
				"FONT", 6);
		
		mSound = MainApp.sPlaceSoundId;
		mbTwoStates = twoStates;
		mbCurrentState = false;
		mfAnimTime = 0;
		mfAlpha = 1.0f;
		// The given Color is kept by reference, so the alpha writes here and in render change the
		// caller's object.
		mColor = color;
		mnTile = tile;
		mTile = mSprite.new Tile();

		mSprite.getTile(mTile, tile);
		// Size comes from the tile given here. setImageTile later changes only the drawn tile, not
		// this size.
		setSize(mTile.mWidth, mTile.mHeight);

		setTitle(title);
		// Puts the caption below the centre, for example (64 >> 1) + 4 = 36 for a 64-high tile.
		mTextOffset.mY = (mTile.mHeight >> 1) + 4;

		mbShowCaption = true;
		mTransform.mTranslate.mZ = -80;
		mColor.mAlpha = 0.1f;
		
		mTransform.mHasTranslation = true;
	}
	
	public Button(String title, int tile) {
		this(title, tile, new Color(0xFF05A9C4));
	}

	public Button(String title, int tile, Color color) {
		this(title, tile, color, false);
	}
	
	/********************************************************************/
	public void setSound(int sndId) {
		mSound = sndId;
	}

	@Override
	public void update() {
		
		//TFX
		mTransfx.updateTransition();
		mTransform.mTranslate.mZ = mTransfx.mfZFactor;
		
		//Flash efect
		if ((mfAnimTime > 0) && (mfAnimTime < TIME_TO_ANIM)) {
			mfAnimTime += 20;
			if (mfAnimTime > TIME_TO_ANIM) {
				mfAnimTime = 0;
			}

			mfAlpha = (1.0f - mfAnimTime/TIME_TO_ANIM);
			mfScale = 1.0f + (mfAnimTime / TIME_TO_ANIM) * 1.5f;
		}


	}


	public void setImageTile(int newTile) {
		mnTile = newTile;
	}

	protected void renderTransform(RenderManager renderManager, int nTile,
			float scale, float anim) {
		// Works on a copy so the scale and rotation added here never build up in mTransform across
		// draws.
		mBufTransform.copy(mTransform);
		// The tile is fetched again because nTile may differ from the constructor tile (for
		// example mnTile + 1), and the pivot must use that tile's centre.
		mSprite.getTile(mTile, nTile);

		mBufTransform.setPivot(mTile.mCenterX, mTile.mCenterY);

		//Scale & Angle
		mBufTransform.scale(scale, scale);
		mBufTransform.rotate(mAngle.mX, mAngle.mY, mAngle.mZ);

		mBufTransform.translate(getPosition().mX, getPosition().mY, 0);
		mBufTransform.translate(0, 0, mTransform.mTranslate.mZ);
		
		// Render!!!
		renderManager.drawTileTransform(mSprite, nTile, mBufTransform);
	}

	@Override
	public boolean onGetMessage(GuiItem sender, int msgId, int msgParam,
			Object client) {

		// Only messages with no sender drive the transition. The ids 112 to 116 select transition
		// states 6, 4, 3, 1 and 0, and other ids are ignored.
		if (sender == null) {
			if (msgId == 112) {
				mTransfx.setTransitionState(6);
			} else if (msgId == 113) {
				mTransfx.setTransitionState(4);
			} else if (msgId == 114) {
				mTransfx.setTransitionState(3);
			} else if (msgId == 115) {
				mTransfx.setTransitionState(1);
			} else if (msgId == 116) {
				mTransfx.setTransitionState(0);
			}
		}
		
		return true;
	}

	/********************************************************************/
	@Override
	protected void onClick(FloatPoint e) {
		// Clicks are ignored while a flash is running or the button is disabled. Setting
		// mfAnimTime to 1 below starts the flash, because update only advances values above 0.
		if ((mfAnimTime == 0) && getEnabled()) {
			mbCurrentState = !mbCurrentState;
			// The parent gets parameter 1 only from a two-state button that is now on; every other
			// click sends 0.
			if (mbTwoStates && mbCurrentState) {
				sendToParent(GuiMessages.MSG_BUTTON_CLICK, 1, 0);
			} else {
				sendToParent(GuiMessages.MSG_BUTTON_CLICK, 0, 0);
			}
			SoundManager.getInstance().play(mSound);
			mfAnimTime = 1.0f;
		}
	}

	@Override
	public void render(RenderManager renderManager) {
		if (!getVisible()) {
			return;
		}

		renderManager.enableColorMultiply();
		if (getEnabled()) {
			renderManager.setAdditiveBlending();
			mColor.mAlpha = mTransfx.mfAlphaFactor * 0.5f;
			renderManager.setColor(mColor.getARGB());
			//Secondary background icon (if toggled)
			if (!mbTwoStates || mbCurrentState) {
				renderTransform(renderManager, mnTile + 1, 1.0f, 0.0f);
			}
		} else {
			renderManager.setColor(0x7F7F7F7F);
		}
		renderManager.setColor(mTransfx.mfAlphaFactor, -1);

		// Background
		renderTransform(renderManager, mnTile, 1.0f, 0.0f);

		if (mfAnimTime > 0) {
			renderManager.enableColorMultiply();
			mColor.mAlpha = mTransfx.mfAlphaFactor * mfAlpha;
			renderManager.setColor(mColor.getARGB());
			renderTransform(renderManager, mnTile, mfScale, 0.0f);
		}
		// Text
		renderManager.disableColorMultiply();
		mBufTransform.copy(mTransform);
		mBufTransform.translate(getPosition().mX + mTextOffset.mX, getPosition().mY + mTextOffset.mY, 0);
		mBufTransform.mTranslate.mZ = 0;

		float fAlphaFactor = mTransfx.mfAlphaFactor;
		// The transition alpha is forced to 1 while the caption is drawn and restored afterwards,
		// so the transition itself is left unchanged.
		mTransfx.mfAlphaFactor = 1.0f;
		// The caption shows only once the transition's depth is exactly 0.
		if (mbShowCaption && mTransform.mTranslate.mZ == 0) {
			renderManager.drawTextTransform(mDefaultFont, getTitle(), mBufTransform, 20);
			
			if (mbTwoStates) {
				renderManager.drawText(mDefaultFont, (mbCurrentState)?"ON":"OFF",
						getPosition().mX + mTextOffset.mX, getPosition().mY + mTextOffset.mY + mDefaultFont.mAscent, 20);
			}
		}
		mTransfx.mfAlphaFactor = fAlphaFactor;
		renderManager.setColor(-1);

	}
}

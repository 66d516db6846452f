/*
 * Horizontal volume slider whose drawing is done natively from the sprite's native data, the bar
 * rectangle, value, transition alpha and depth, and enabled flag. Value changes go to the parent
 * as messages with the value boxed as the client object. Sender-less parent messages switch its
 * TransitionEffect like Button does.
 */
package com.obletec.game.uicontrols;

import com.obletec.game.uieffects.TransitionEffect;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.Sprite;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.rendering.gui.GuiTrackBar;
import com.obletec.resources.ResourceManager;

public class HTrackBar extends GuiTrackBar {
	
	/********************************************************************/
	private TransitionEffect mTransfx;
	private Sprite mSprite;
	private Sprite.Tile mVolumeOnTile;
	private Sprite.Tile mVolumeOffTile;
	private Sprite.Tile mVolumeGlowTile;
	
	/********************************************************************/
	public HTrackBar(String title, int w) {
		mTransfx = new TransitionEffect();
		// Loads three tiles from the shared sprite resource when the bar is built.
		mSprite = (Sprite)ResourceManager.getInstance().getResource("SPRITE", 8);	
		mVolumeOnTile = mSprite.new Tile();
		mSprite.getTile(mVolumeOnTile, 44);
		mVolumeOffTile = mSprite.new Tile();
		mSprite.getTile(mVolumeOffTile, 45);
		mVolumeGlowTile = mSprite.new Tile();
		mSprite.getTile(mVolumeGlowTile, 46);
		
		setTitle(title);
		// The height is a quarter of the width, for example 160 >> 2 = 40.
		setSize(w, w>>2);
	}
	

	/********************************************************************/
	@Override
	protected void onValueChanged(float value) {
		// Call the parent
		sendToParent(GuiMessages.MSG_TRACKBAR_CHANGED, 0, value);
	}

	@Override
	protected void onValueChanging(float value) {
		// CustomSettings ignores MSG_TRACKBAR_CHANGING, so these updates neither change nor save
		// settings there.
		sendToParent(GuiMessages.MSG_TRACKBAR_CHANGING, 0, value);
	}

	/********************************************************************/
	@Override
	protected void update() {

		// The base track bar is updated before the transition is advanced.
		super.update();
		
		//TRANSITION EFECT
		mTransfx.updateTransition();
		
	}

	@Override
	public void render(RenderManager renderManager) {
		
		//Regular render process
		render(renderManager, mSprite.getNativeData(), (int)mrcArea.mX, (int)mrcArea.mY, (int)mrcArea.mW, (int)mrcArea.mH, getTrackBarValue(), mTransfx.mfAlphaFactor, mTransfx.mfZFactor, getEnabled());
	}
	
	@Override
	public boolean onGetMessage(GuiItem sender,int msgId,int msgParam,Object client)
	{
		if (sender == null) {
			// Same mapping as Button: ids 112 to 116 select transition states 6, 4, 3, 1 and 0,
			// and only messages with no sender count.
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
	
	private native void render(RenderManager renderManager, int sprite, int x, int y, int w, int h, float value, float alpha, float z, boolean enabled);
}

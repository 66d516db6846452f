/*
 * Shows one image centred at (160, 240) under a black Fade, starts the logo music, then asks the
 * state manager to switch to the state id given to the constructor. initialize registers the image
 * under resource key 56 and destroy stops the music and deletes that same key. updateTransition
 * moves mTransitionTime up in phase 4 and down in phase 6, and render turns it into the value
 * passed to the fade.
 */
package com.obletec.states;

import com.obletec.R;
import com.obletec.rendering.Color;
import com.obletec.rendering.Image;
import com.obletec.rendering.RenderManager;
import com.obletec.resources.Fade;
import com.obletec.resources.MusicManager;
import com.obletec.resources.ResourceManager;
import com.obletec.statemanager.AppState;

public class ShowLogo extends AppState {
	private final static float SHOW_TIME = 3000;
	private final static float TRANSITION_TIME = 1600;
	
	private int mNextState;
	private int mImageResId;
	private Image mLogo;
	private Fade mFade;
	private float mTransitionTime;
	
	public ShowLogo(int imageResId, int nextState) {
		mImageResId = imageResId;
		mNextState = nextState;
	}

	@Override
	protected boolean initialize() {
		ResourceManager resManager = ResourceManager.getInstance();
		
		mTransitionTime = 0f;
		mFade = new Fade(new Color(0f, 0f, 0f, 1f), null);

		resManager.registerResource(56, "IMAGE", "LOGO", mImageResId);
		mLogo = (Image)resManager.getResource("IMAGE", 56);
		
		MusicManager.getInstance().play(R.raw.logo, false, -1f);
		return true;
	}
	
	@Override
	protected boolean updateTransition(int currPhase, int nextPhase) {
		// The counter moves by 20 per call; in phase 4 it returns true only on the first call that
		// finds it above 1600 (1620 after 81 steps from 0).
		if (currPhase == 4) {
			if (mTransitionTime > TRANSITION_TIME) {
				return true;
			}
			mTransitionTime += 20;
		} else if (currPhase == 6) {
			if (mTransitionTime <= 0) {
				return true;
			}
			mTransitionTime -= 20;
		}
		return false;
	}

	@Override
	protected void update() {
		// No switch is requested while in phase 6; otherwise it fires once mStateRuntime exceeds
		// 1600 + 3000 = 4600.
		if ((getStatePhase() != 6) && (mStateRuntime > TRANSITION_TIME + SHOW_TIME)) {
			getStateManager().changeState(mNextState);
		}
	}

	@Override
	public void render(RenderManager render) {
		render.drawImage(mLogo, 160 - (mLogo.getWidth() / 2), 240 - (mLogo.getHeight() / 2), null);
		// The third argument is 1 - t/1600: 1 at t = 0, 0.5 at t = 800, 0 at t = 1600 and slightly
		// negative at 1620.
		mFade.draw(0f, 0f, 1f-mTransitionTime/TRANSITION_TIME);
	}
	
	@Override
	public void pause() {}

	@Override
	public void unpause() {}

	@Override
	protected void destroy() {
		MusicManager.getInstance().stop(1.0f);
		ResourceManager.getInstance().deleteResource("IMAGE", 56);
		mLogo = null;
		mFade = null;
	}
}

/*
 * Shows the tutorial image centred at (160, 240) under a black Fade and switches to state 4 either
 * on a touch or once its own run counter passes 14000. The image is registered under resource key
 * 56 in initialize and deleted in destroy, the same key ShowLogo uses. Transition stepping and
 * fade drawing follow ShowLogo, with a limit of 2000.
 */
package com.obletec.states;

import com.obletec.R;
import com.obletec.rendering.Color;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.Image;
import com.obletec.rendering.RenderManager;
import com.obletec.resources.Fade;
import com.obletec.resources.ResourceManager;
import com.obletec.statemanager.AppState;

public class Splash extends AppState {
	private final static float SHOW_TIME = 12000.0f;
	private final static float TRANSITION_TIME = 2000.0f;

	private float mTransitionTime;
	private float mRunTime;
	private Image mBack;
	private Fade mFade;
	
	@Override
	protected boolean initialize() {
		mTransitionTime = 0;
		mRunTime = 0;
		
		ResourceManager.getInstance().registerResource(56, "IMAGE", "TUTO", R.drawable.tutorial);
		mBack = (Image)ResourceManager.getInstance().getResource("IMAGE", 56);
		mFade = new Fade(new Color(0,0,0,1), null);
		
		return true;
	}

	@Override
	protected boolean updateTransition(int currPhase, int nextPhase) {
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
		// Counts its own steps of 20 rather than reading mStateRuntime; 700 calls reach exactly
		// 14000, so the switch is first requested on the 701st call.
		mRunTime += 20;
		if (mRunTime > SHOW_TIME+TRANSITION_TIME) {
			getStateManager().changeState(4);
		}
	}
	
	@Override
	protected void onTouch(int what, int pointer, FloatPoint pos) {
		// Any touch, whatever its kind, pointer or position, requests state 4 at once.
		getStateManager().changeState(4);
	}
	
	@Override
	public void render(RenderManager renderer) {
		renderer.drawImage(mBack, 160 - (mBack.getWidth() / 2), 240 - (mBack.getHeight() / 2), null);
		renderer.setNormalBlending();
		// The fade value runs from 1 at t = 0 to 0 at t = 2000, e.g. 0.5 at t = 1000.
		mFade.draw(0f, 0f, 1f-mTransitionTime/TRANSITION_TIME);
	}
		@Override
		protected void destroy() {
			ResourceManager.getInstance().deleteResource("IMAGE", 56);
			mBack = null;
			mFade = null;
		}

	}

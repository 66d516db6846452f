/*
 * Checks at startup whether a fixed expiry moment has passed, then either forwards straight to the
 * state id given to the constructor or stays and draws a five-line notice. initialize compares the
 * current Calendar with the expiry and fetches font resource 6, adjusting its padding and ascent.
 * update and render both branch on the resulting isOutOfDate flag. The transition counter follows
 * the same 20-step scheme as ShowLogo but is never drawn here.
 */
package com.obletec.states;

import com.obletec.rendering.Font;
import com.obletec.rendering.RenderManager;
import com.obletec.resources.ResourceManager;
import com.obletec.statemanager.AppState;

import java.util.Calendar;

public class TimeBomb extends AppState {
	private final static float SHOW_TIME = 3000;
	private final static float TRANSITION_TIME = 1600;
	
	private int mNextState;
	private Font gpFontSmall;
	private float mTransitionTime;
	/**
	 * Set only in initialize; while false, update forwards on its first call.
	 */
	private boolean isOutOfDate = false;
	
	public TimeBomb(int nextState) {
		mNextState = nextState;
	}

	@Override
	protected boolean initialize() {
		Calendar expirationDate = Calendar.getInstance();
		// Only year, month and day are replaced, and months count from 0; the time-of-day fields
		// keep the values taken from getInstance.
		expirationDate.set(2010, 5, 10);
		
		// Test expiration date
		Calendar now = Calendar.getInstance();
		// compareTo returns 1 only when now is after the expiry, so an equal instant leaves the
		// flag false.
		if (now.compareTo(expirationDate) == 1) {
			isOutOfDate = true;
		}

		mTransitionTime = 0;

		gpFontSmall = (Font)ResourceManager.getInstance().getResource("FONT", 6);
		// mHPadding is set outright, while mAscent is lowered by 4 from whatever value it holds.
		gpFontSmall.mHPadding = -2;
		gpFontSmall.mAscent -= 4;
		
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
		// When not expired, the switch is requested on every update call made in this state.
		if (!isOutOfDate)
			getStateManager().changeState(mNextState);
		else {
			if ((getStatePhase() != 6) && (mStateRuntime > TRANSITION_TIME + SHOW_TIME)) {
			}
		}
	}

	@Override
	public void render(RenderManager render) {
		if (isOutOfDate) {
			String charBuf;
			charBuf = "We hope you enjoyed LightUp. ";
			// The lines share x 150 and step down by 16 in y, from 220 to 284.
			RenderManager.getInstance().drawText(gpFontSmall, charBuf, 150f, 220, 16);
			charBuf = "This time limited version has now ";
			RenderManager.getInstance().drawText(gpFontSmall, charBuf, 150f, 236, 16);
			charBuf = "expired. Please visit the Android";
			RenderManager.getInstance().drawText(gpFontSmall, charBuf, 150f, 252, 16);
			charBuf = "Market for the free or full";
			RenderManager.getInstance().drawText(gpFontSmall, charBuf, 150f, 268, 16);
			charBuf = "version of the game.";
			RenderManager.getInstance().drawText(gpFontSmall, charBuf, 150f, 284, 16);
		}
	}
	
	@Override
	public void pause() {}

	@Override
	public void unpause() {}

	@Override
	protected void destroy() {
	}



}

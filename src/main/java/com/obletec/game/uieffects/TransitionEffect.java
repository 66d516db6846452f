package com.obletec.game.uieffects;

import com.obletec.game.uicontrols.Button;

/**
 * Moves a control in depth and fades it. State 0 is at rest: z 0, alpha 1. States 3 and 4 bring
 * it in, from behind (z -80) and from the front (z 80), at alpha 0.1, and end at rest in state 0.
 * States 1 and 6 take it out, to the back and to the front, and end hidden at alpha 0.
 */
public class TransitionEffect
{
	public int mState;
	public float mfZFactor;
	public float mfAlphaFactor = 1.0f;

	public void setTransitionState(int state)
	{
		mState = state;
		if(state == 0 || state == 3 || state == 4)
		{
			mfZFactor = (state == 3) ? -80.0f : (state == 4) ? 80.0f : 0.0f;
			mfAlphaFactor = (state == 0) ? 1.0f : 0.1f;
		}
	}

	/**
	 * One step of 20 ms.
	 */
	public void updateTransition()
	{
		if(mState == 3 || mState == 4)
		{
			mfZFactor -= mfZFactor * Button.MOVEMENT_FACTOR;
			mfAlphaFactor = Math.min(1.0f, mfAlphaFactor + Button.ALPHA_FACTOR);
			if(Math.abs(mfZFactor) < 1.0f && mfAlphaFactor == 1.0f) setTransitionState(0);
		}
		else if(mState == 1 || mState == 6)
		{
			mfZFactor += (((mState == 1) ? -80.0f : 80.0f) - mfZFactor) * Button.MOVEMENT_FACTOR_OUT;
			mfAlphaFactor = Math.max(0.0f, mfAlphaFactor - Button.ALPHA_FACTOR_OUT);
		}
	}
}

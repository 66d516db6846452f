package com.obletec.statemanager;

import android.util.SparseArray;

import com.obletec.rendering.FloatPoint;

/**
 * Runs one state at a time: a change takes the active state out through phase 6, destroys it,
 * initializes the next and brings it in through phase 4.
 */
public class StateManager
{
	private SparseArray<AppState> mStates = new SparseArray<AppState>();
	private AppState mActiveState;
	private int mNextState = -1;

	public void registerState(int id, AppState state)
	{
		state.mStateManager = this;
		mStates.put(id, state);
	}

	public AppState getActiveState(){ return mActiveState;}

	/**
	 * A change asked again for the state that the change under way goes to changes nothing.
	 */
	public void changeState(int id)
	{
		if(id == mNextState) return;
		mNextState = id;
		if(mActiveState != null) mActiveState.mPhase = 6;
	}

	/**
	 * One step of 20 ms of game time.
	 */
	public void update()
	{
		if(mActiveState != null && mActiveState.mPhase != 5
				&& mActiveState.updateTransition(mActiveState.mPhase, (mActiveState.mPhase == 4) ? 5 : 4))
		{
			if(mActiveState.mPhase == 4)
			{
				mActiveState.mPhase = 5;
			}
			else
			{
				mActiveState.destroy();
				mActiveState = null;
			}
		}
		if(mActiveState == null && mNextState >= 0)
		{
			mActiveState = mStates.get(mNextState);
			mNextState = -1;
			mActiveState.mPhase = 4;
			mActiveState.mStateRuntime = 0;
			mActiveState.initialize();
		}
		if(mActiveState != null)
		{
			mActiveState.mStateRuntime += 20;
			mActiveState.update();
		}
	}

	public void onTouch(int what, int pointer, FloatPoint pos)
	{
		if(mActiveState != null) mActiveState.onTouch(what, pointer, pos);
	}
}

package com.obletec.statemanager;

import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.RenderManager;

/**
 * One screen of the program. The StateManager runs it in phases: 4 while it comes in, 5 while it
 * runs and 6 while it goes out.
 */
public abstract class AppState
{
//Variables.........................................................................................
	/**
	 * Game time since initialize, 20 for each update.
	 */
	protected float mStateRuntime;

	StateManager mStateManager;
	int mPhase;

//Template..........................................................................................
	protected abstract boolean initialize();

	/**
	 * Called each update while in phase 4 or 6 until it returns true.
	 */
	protected abstract boolean updateTransition(int currPhase, int nextPhase);
	protected abstract void update();
	public abstract void render(RenderManager renderer);
	protected abstract void destroy();

	public void pause(){}
	public void unpause(){}

	/**
	 * what is a TouchType; pos is in the 320 x 480 game space.
	 */
	protected void onTouch(int what, int pointer, FloatPoint pos){}

	public StateManager getStateManager(){ return mStateManager;}
	public int getStatePhase(){ return mPhase;}
}

/*
 * Checks the order of calls a StateManager makes when it enters one state and changes to another,
 * with the change request made twice. Two recording states log every call they get.
 */
package com.obletec.statemanager;

import static org.junit.Assert.assertEquals;

import com.obletec.rendering.RenderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest
{
	private StringBuilder mLog = new StringBuilder();

	/**
	 * Ends each transition on its second step.
	 */
	private class Recorder extends AppState
	{
		private String mName;
		private int mSteps;

		Recorder(String name){ mName = name;}
		private void log(String what){ mLog.append(mName).append('.').append(what).append(' ');}

		@Override protected boolean initialize(){ log("init"); return true;}
		/**
		 * Returning true on every second call makes each phase's transition take two updates,
		 * which shows as a pair of t entries in the log.
		 */
		@Override protected boolean updateTransition(int currPhase, int nextPhase){ log("t" + currPhase); return ++mSteps % 2 == 0;}
		@Override protected void update(){ log("u" + getStatePhase());}
		@Override public void render(RenderManager renderer){}
		@Override protected void destroy(){ log("destroy");}
	}

	@Test
	public void aChangeTakesTheStateOutThenBringsTheNextIn()
	{
		StateManager manager = new StateManager();
		Recorder a = new Recorder("a");
		Recorder b = new Recorder("b");
		manager.registerState(0, a);
		manager.registerState(1, b);
		manager.changeState(0);
		for(int i = 0; i < 3; ++i) manager.update();
		manager.changeState(1);
		// The repeated request for the same state must add nothing to the log.
		manager.changeState(1);
		for(int i = 0; i < 2; ++i) manager.update();
		assertEquals("a.init a.u4 a.t4 a.u4 a.t4 a.u5 a.t6 a.u6 a.t6 a.destroy b.init b.u4 ", mLog.toString());
		// Five manager updates give a four updates and b one, so the runtimes are 4 * 20 = 80 and
		// 20.
		assertEquals(80, a.mStateRuntime, 0);
		assertEquals(20, b.mStateRuntime, 0);
	}
}

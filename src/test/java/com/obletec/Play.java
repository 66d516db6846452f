package com.obletec;

import android.view.MotionEvent;

import com.obletec.game.MainApp;

import stubs.DeviceRun;

/**
 * Drives a started MainApp as a player would: frames, taps and drags in game space.
 */
public class Play
{
	/**
	 * Starts MainApp, runs its first frame in TimeBomb and moves to the state behind the check.
	 */
	public static MainApp startIn(int state)
	{
		MainApp app = DeviceRun.start();
		frames(app, 1);
		app.getStateManager().changeState(state);
		frames(app, 3);
		return app;
	}

	public static void frames(MainApp app, int count)
	{
		for(int i = 0; i < count; ++i) app.onDrawFrame(DeviceRun.sGL.mGL);
	}

	public static void drag(MainApp app, float x0, float y0, float x1, float y1)
	{
		app.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		app.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
		app.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
		frames(app, 1);
	}

	public static void tap(MainApp app, float x, float y)
	{
		drag(app, x, y, x, y);
	}
}

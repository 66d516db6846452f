/*
 * onCreate sets up the shared statics that other classes read (the instance, RenderManager's
 * context, the settings and the place sound), registers five states and then hands the activity to
 * a GLSurfaceView that uses it as its renderer. Touches arrive on the UI thread, where they are
 * copied into mTouches. onDrawFrame drains them on the GL thread before it updates and draws.
 * Textures are registered in onSurfaceCreated because they need the GL context. Pause and resume
 * are passed on to the view, the music and the active state.
 */
package com.obletec.game;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obletec.R;
import com.obletec.rendering.FloatPoint;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.gui.TouchType;
import com.obletec.resources.MusicManager;
import com.obletec.resources.ResourceManager;
import com.obletec.resources.SoundManager;
import com.obletec.statemanager.AppState;
import com.obletec.statemanager.StateManager;
import com.obletec.states.Game;
import com.obletec.states.Menu;
import com.obletec.states.ShowLogo;
import com.obletec.states.Splash;
import com.obletec.states.TimeBomb;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity and its GL renderer: each frame hands the touches queued since the last one to the
 * state manager, updates it by 20 ms and renders the active state in a 320 x 480 game space.
 */
public class MainApp extends Activity implements GLSurfaceView.Renderer
{
//Variables.........................................................................................
	public static int sPlaceSoundId;
	public static boolean spHighQuality = true;
	/**
	 * Set at the start of onCreate.
	 */
	private static MainApp sInstance;

	private GLSurfaceView mView;
	private StateManager mStateManager = new StateManager();
	/**
	 * Vector's methods are synchronized, so the UI thread can add to it while the GL thread
	 * removes from it.
	 */
	private Vector<MotionEvent> mTouches = new Vector<MotionEvent>();
	/**
	 * These turn surface pixels into game units. Both stay 1 until the first onSurfaceChanged.
	 */
	private float mfScaleX = 1.0f, mfScaleY = 1.0f;

	public static MainApp getInstance(){ return sInstance;}
	public StateManager getStateManager(){ return mStateManager;}

//Activity..........................................................................................
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sInstance = this;
		// Throws UnsatisfiedLinkError if the native library cannot be found.
		System.loadLibrary("game");
		// This must come before the settings and the sound load, because both go through
		// RenderManager.getContext.
		RenderManager.sContext = this;
		GameSettings.getInstance().load();
		// SoundPool loads in the background; the returned id is the handle for later play calls.
		sPlaceSoundId = SoundManager.getInstance().load(R.raw.place);

		mStateManager.registerState(0, new TimeBomb(1));
		mStateManager.registerState(1, new ShowLogo(R.drawable.logo, 2));
		mStateManager.registerState(2, new Splash());
		mStateManager.registerState(3, new Game());
		mStateManager.registerState(4, new Menu());
		// This only marks state 0 as next; the first StateManager.update initializes it.
		mStateManager.changeState(0);

		mView = new GLSurfaceView(this);
		mView.setRenderer(this);
		setContentView(mView);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// GLSurfaceView needs the activity's pause and resume to stop and restart its GL thread.
		mView.onPause();
		MusicManager.getInstance().pause();
		AppState state = mStateManager.getActiveState();
		// There is no active state before the first frame or while one state is replaced by the
		// next.
		if(state != null) state.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
		MusicManager.getInstance().resume();
		AppState state = mStateManager.getActiveState();
		if(state != null) state.unpause();
	}

	@Override
	public void onBackPressed()
	{
		// Back inside the game goes to state 4 instead of leaving the activity.
		if(mStateManager.getActiveState() instanceof Game) mStateManager.changeState(4);
		else super.onBackPressed();
	}

	/**
	 * Queued for the next frame, which runs on the GL thread.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The framework may reuse the event after this returns, so a copy is queued; onDrawFrame
		// recycles it.
		mTouches.add(MotionEvent.obtain(event));
		return true;
	}

//Renderer..........................................................................................
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Image and RenderManager draw and create textures through this GL10, so they must run on
		// the GL thread.
		RenderManager.sGL = gl;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		RenderManager.getInstance().setNormalBlending();

		// The slots that the controls and states share.
		ResourceManager res = ResourceManager.getInstance();
		// The three fonts load the same drawable, each into its own texture and slot.
		res.registerResource(4, "FONT", "FONT_BIG", R.drawable.font);
		res.registerResource(5, "FONT", "FONT_LEVEL", R.drawable.font);
		res.registerResource(6, "FONT", "FONT_SMALL", R.drawable.font);
		res.registerResource(8, "SPRITE", "GUI", R.drawable.gui);
		res.registerResource(10, "SPRITE", "STAR_BLINK", R.drawable.stars);
		res.registerResource(13, "SPRITE", "HELP_1", R.drawable.help1);
		res.registerResource(14, "SPRITE", "HELP_2", R.drawable.help2);
		res.registerResource(11, "IMAGE", "STARS_BACK", R.drawable.starsback);
		res.registerResource(50, "IMAGE", "NEBULA_1", R.drawable.nebula1);
		res.registerResource(51, "IMAGE", "NEBULA_2", R.drawable.nebula2);
		res.registerResource(52, "IMAGE", "NEBULA_3", R.drawable.nebula3);
		res.registerResource(53, "IMAGE", "NEBULA_4", R.drawable.nebula4);
	}

	/**
	 * Seen from 400 in front, z 0 maps the 320 x 480 game space, y down, onto the surface.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// For example, a 640 x 960 surface gives 0.5 on both axes.
		mfScaleX = 320.0f / width;
		mfScaleY = 480.0f / height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// At the near plane of 100 the frustum spans 80 x 120, so at depth 400 it spans 320 x 480.
		// Top and bottom are swapped so that y grows downward.
		gl.glFrustumf(-40.0f, 40.0f, 60.0f, -60.0f, 100.0f, 1000.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Putting the game-space centre (160, 240) on the view axis at depth 400 makes game (0, 0)
		// the top-left corner of the surface.
		gl.glTranslatef(-160.0f, -240.0f, -400.0f);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		while(!mTouches.isEmpty())
		{
			MotionEvent event = mTouches.remove(0);
			int action = event.getActionMasked();
			// Other actions, such as a second pointer going down, map to -1 and are dropped.
			int what = (action == MotionEvent.ACTION_DOWN) ? TouchType.TOUCH_BEGAN
					: (action == MotionEvent.ACTION_MOVE) ? TouchType.TOUCH_MOVED
					: (action == MotionEvent.ACTION_UP) ? TouchType.TOUCH_ENDED
					: (action == MotionEvent.ACTION_CANCEL) ? TouchType.TOUCH_CANCELLED : -1;
			// Only the first pointer is passed on, scaled into game space.
			if(what >= 0) mStateManager.onTouch(what, event.getPointerId(0), new FloatPoint(event.getX() * mfScaleX, event.getY() * mfScaleY));
			event.recycle();
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The update comes before the render, so a change of state is drawn in the same frame.
		mStateManager.update();
		AppState state = mStateManager.getActiveState();
		if(state != null) state.render(RenderManager.getInstance());
	}
}

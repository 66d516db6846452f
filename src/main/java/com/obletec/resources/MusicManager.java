package com.obletec.resources;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.obletec.rendering.RenderManager;

/**
 * Plays one raw resource at a time. Setting 1 is the volume (0..100), setting 2 is on (1) or off
 * (0).
 */
public class MusicManager
{
	public static boolean mbVibration;
	private static MusicManager sInstance = new MusicManager();

	private int[] mSettings = new int[3];
	MediaPlayer mPlayer;
	private boolean mbPaused;

	public static MusicManager getInstance(){ return sInstance;}

	/**
	 * Plays at the given volume (0..1), or at setting 1 where it is negative, and only while
	 * setting 2 is on.
	 */
	public void play(int resId, boolean loop, float fVolume)
	{
		stop(0.0f);
		if(mSettings[2] == 0) return;
		float volume = (fVolume < 0.0f) ? mSettings[1] / 100.0f : fVolume;
		mPlayer = MediaPlayer.create(RenderManager.getContext(), resId);
		mPlayer.setLooping(loop);
		mPlayer.setVolume(volume, volume);
		mPlayer.start();
	}

	/**
	 * Stops at once; fFadeTime is not used.
	 */
	public void stop(float fFadeTime)
	{
		if(mPlayer != null) mPlayer.release();
		mPlayer = null;
		mbPaused = false;
	}

	public void pause()
	{
		mbPaused = mPlayer != null && mPlayer.isPlaying();
		if(mbPaused) mPlayer.pause();
	}

	public void resume()
	{
		if(mbPaused) mPlayer.start();
		mbPaused = false;
	}

	public int getSettings(int id){ return mSettings[id];}

	/**
	 * Switching music off stops what plays; a new volume applies to it at once.
	 */
	public void setSettings(int id, int value)
	{
		mSettings[id] = value;
		if(mSettings[2] == 0) stop(0.0f);
		else if(mPlayer != null) mPlayer.setVolume(mSettings[1] / 100.0f, mSettings[1] / 100.0f);
	}

	public static void vibrate()
	{
		if(mbVibration) ((Vibrator)RenderManager.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
	}
}

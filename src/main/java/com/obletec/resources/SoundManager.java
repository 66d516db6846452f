/*
 * Loads each raw resource once into the pool and plays it by id. The settings are read at each
 * play, so a change applies to the next sound only. Both settings start at 0, which keeps sound
 * off until GameSettings.load sets them.
 */
package com.obletec.resources;

import android.media.AudioManager;
import android.media.SoundPool;

import com.obletec.rendering.RenderManager;

/**
 * Plays short sounds from a SoundPool. Setting 1 is the volume (0..100), setting 2 is on (1) or
 * off (0).
 */
public class SoundManager
{
	private static SoundManager sInstance = new SoundManager();

	private int[] mSettings = new int[3];
	/**
	 * At most four sounds play at once, on the music stream.
	 */
	private SoundPool mPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

	public static SoundManager getInstance(){ return sInstance;}

	public int load(int resId)
	{
		return mPool.load(RenderManager.getContext(), resId, 1);
	}

	public void play(int soundId)
	{
		// The volume 0..100 is mapped to 0..1 on both sides, at priority 1, with no loop and
		// normal rate.
		if(mSettings[2] != 0) mPool.play(soundId, mSettings[1] / 100.0f, mSettings[1] / 100.0f, 1, 0, 1.0f);
	}

	public int getSettings(int id){ return mSettings[id];}
	/**
	 * The id must be 0..2.
	 */
	public void setSettings(int id, int value){ mSettings[id] = value;}
}

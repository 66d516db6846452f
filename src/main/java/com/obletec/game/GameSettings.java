/*
 * One shared instance carries the settings between launches. load reads the private "settings"
 * preferences into MusicManager, SoundManager and mLastLevel, and save writes the same values back
 * under the same keys. Both methods need RenderManager's context, so they can run only after
 * MainApp.onCreate has set it.
 */
package com.obletec.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.obletec.rendering.RenderManager;
import com.obletec.resources.MusicManager;
import com.obletec.resources.SoundManager;

/**
 * Keeps the music and sound settings, vibration and the last unlocked level in
 * SharedPreferences.
 */
public class GameSettings
{
	private static GameSettings sInstance = new GameSettings();

	/**
	 * Stored under "last_level"; it is 0 when nothing has been saved yet.
	 */
	public int mLastLevel;

	public static GameSettings getInstance(){ return sInstance;}

	/**
	 * Music and sounds are on at full volume until saved otherwise.
	 */
	public void load()
	{
		SharedPreferences prefs = RenderManager.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Setting 1 is the volume and setting 2 the on flag. While setting 2 is still 0,
		// MusicManager.setSettings stops any music that is playing, so the volume is set first.
		MusicManager.getInstance().setSettings(1, prefs.getInt("music_volume", 100));
		MusicManager.getInstance().setSettings(2, prefs.getInt("music_on", 1));
		SoundManager.getInstance().setSettings(1, prefs.getInt("sound_volume", 100));
		SoundManager.getInstance().setSettings(2, prefs.getInt("sound_on", 1));
		// Vibration is off when nothing has been saved.
		MusicManager.mbVibration = prefs.getBoolean("vibration", false);
		mLastLevel = prefs.getInt("last_level", 0);
	}

	public void save()
	{
		// commit writes at once on the calling thread, unlike apply.
		RenderManager.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
			.putInt("music_volume", MusicManager.getInstance().getSettings(1))
			.putInt("music_on", MusicManager.getInstance().getSettings(2))
			.putInt("sound_volume", SoundManager.getInstance().getSettings(1))
			.putInt("sound_on", SoundManager.getInstance().getSettings(2))
			.putBoolean("vibration", MusicManager.mbVibration)
			.putInt("last_level", mLastLevel)
			.commit();
	}
}

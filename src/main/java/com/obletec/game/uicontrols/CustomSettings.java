/*
 * Builds a settings panel of three two-state buttons (music, sound effects, vibration) and two
 * volume track bars. Their starting values come from the music and sound managers and the
 * vibration flag. Child messages write changes back to those managers and save the game settings
 * after every change. Parent messages without a sender are passed on to all children.
 */
package com.obletec.game.uicontrols;

import android.content.Context;

import com.obletec.R;
import com.obletec.game.GameSettings;
import com.obletec.rendering.Color;
import com.obletec.rendering.RenderManager;
import com.obletec.rendering.gui.GuiItem;
import com.obletec.rendering.gui.GuiMessages;
import com.obletec.resources.MusicManager;
import com.obletec.resources.SoundManager;

public class CustomSettings extends GuiItem {

	private Button mButtonMusic;
	private Button mButtonSounds;
	private Button mButtonVibration;
	private HTrackBar mBGMTrackbar;
	private HTrackBar mSFXTrackbar;

	public CustomSettings(boolean centerVibrationBtn) {
		super("CUSTOM_SETTINGS");

		Context ctx = RenderManager.getContext();
		final String strMusic = ctx.getString(R.string.str_music);
		final String strSoundfx = ctx.getString(R.string.str_soundfx);

		mButtonMusic = new Button(strMusic, 40, new Color(
				0xFF05A9C4), true);
		mButtonMusic.setPosition(80, 140, 16);
		// Setting 2 holds the on/off flag as 1 or 0, and the button shows on only for 1.
		mButtonMusic.mbCurrentState = MusicManager.getInstance().getSettings(
				2) == 1;
		addChildItem(mButtonMusic);

		mButtonSounds = new Button(strSoundfx, 42,
				new Color(0xFF05A9C4), true);
		mButtonSounds.setPosition(80, 230, 16);
		mButtonSounds.mbCurrentState = SoundManager.getInstance().getSettings(
				2) == 1;
		addChildItem(mButtonSounds);

		mButtonVibration = new Button(ctx.getString(R.string.str_vibration),
				20, new Color(0xFF05A9C4), true);
		mButtonVibration.setPosition(centerVibrationBtn ? 160 : 100, 310,
				16);
		mButtonVibration.mbCurrentState = MusicManager.mbVibration;
		addChildItem(mButtonVibration);

		mBGMTrackbar = new HTrackBar(strMusic, 160);
		mBGMTrackbar.setTrackBarLimits(0.0f, 100.0f);
		mBGMTrackbar.setTrackBarValue(MusicManager.getInstance().getSettings(
				1));
		mBGMTrackbar.setTrackBarIncrement(3.0f);
		mBGMTrackbar.setPosition(120, 140, 17);
		// A track bar can be moved only while its matching button is on; button clicks keep this
		// in step below.
		mBGMTrackbar.setEnabled(mButtonMusic.mbCurrentState);
		addChildItem(mBGMTrackbar);

		mSFXTrackbar = new HTrackBar(strSoundfx, 160);
		mSFXTrackbar.setTrackBarLimits(0.0f, 100.0f);
		mSFXTrackbar.setTrackBarIncrement(3.0f);
		mSFXTrackbar.setTrackBarValue(SoundManager.getInstance().getSettings(
				1));
		mSFXTrackbar.setPosition(120, 235, 17);
		mSFXTrackbar.setEnabled(mButtonSounds.mbCurrentState);
		addChildItem(mSFXTrackbar);

		// Starts every child in transition state 3, which is what Button and HTrackBar choose for
		// message 114.
		sendToChilds(114, 0, 0);
	}

	/********************************************************************/
	@Override
	public void update() {
		childsUpdate();
	}

	@Override
	public void render(RenderManager renderManager) {
		childsRender(renderManager);
	}

	@Override
	public boolean onGetMessage(GuiItem sender, int msgId, int msgParam,
			Object client) {

		if (sender == null) {
			// Passes parent broadcasts on to the children with the parameter cleared, so Button
			// and HTrackBar see them as sender-less transition messages.
			sendToChilds(msgId, 0, 0);
		}

		// slider value changed
		if (msgId == GuiMessages.MSG_TRACKBAR_CHANGED) {
			Float fVal = (Float) client;
			if (sender == mBGMTrackbar) {
				// Stores 100 times the reported value, truncated, for example 0.5 gives 50 and
				// 0.999 gives 99.
				MusicManager.getInstance().setSettings(
						1, (int) (100.0f * fVal));
			}
			if (sender == mSFXTrackbar) {
				SoundManager.getInstance().setSettings(
						1, (int) (100.0f * fVal));
			}
			GameSettings.getInstance().save();
		}

		// button pressed
		if (msgId == GuiMessages.MSG_BUTTON_CLICK) {
			// All three buttons are two-state, so a nonzero parameter means the button is now on.
			boolean newStatus = (msgParam != 0);
			if (sender == mButtonMusic) {
				mBGMTrackbar.setEnabled(newStatus);
				MusicManager.getInstance().setSettings(
						2, newStatus ? 1 : 0);
			} else if (sender == mButtonSounds) {
				mSFXTrackbar.setEnabled(newStatus);
				SoundManager.getInstance().setSettings(
						2, newStatus ? 1 : 0);
			} else if (sender == mButtonVibration) {
				MusicManager.mbVibration = newStatus;
				if (newStatus) {
					// Vibrates once on enabling.
					MusicManager.vibrate();
				}
			}
			GameSettings.getInstance().save();
		}
		return true;
	}
}

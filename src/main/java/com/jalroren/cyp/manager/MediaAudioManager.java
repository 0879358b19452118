package com.jalroren.cyp.manager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Class to play Audio.
 */
public class MediaAudioManager
{
	/** Reference object of MediaPlayer class to be used to play audio. */
	private MediaPlayer	mediaPlayer;

	/** Reference object of AudioManager class to be used to request audio focus. */
	private AudioManager	audioManager;

	/** Activity context to be used to crate MediaPlayer object. */
	private Activity		activity;

	private int			audioResourceId;

	public MediaAudioManager(Activity activity)
	{
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		Log.e("", "");
	}

	/**
	 * Method to request audio focus for music playback.
	 * 
	 * @return boolean : true if audio focus was granted else false.
	 */
	private boolean requestAudioFocusHandler()
	{
		boolean isRequestedSuccess = false;
		// Focus is requested without a listener, so a later loss of focus is not reported back
		// here.
		int result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			isRequestedSuccess = true;
		}
		return isRequestedSuccess;
	}

	/**
	 * Method to play the audio file, only when audio focus is granted.
	 */
	private void playAudio()
	{
		if (mediaPlayer != null && requestAudioFocusHandler())
		{
			mediaPlayer.start();
		}
	}

	/**
	 * Stops and releases any previous player first, so only one plays at a time.
	 * MediaPlayer.create returns null on failure, and the private playAudio then does nothing.
	 */
	public void playAudio(int audioResourceId)
	{
		stopAudio();
		mediaPlayer = MediaPlayer.create(activity, audioResourceId);
		playAudio();
	}

	/**
	 * Method to pause the audio playing.
	 */
	public void pauseAudio()
	{
		// Pausing keeps the player and audio focus; only stopAudio releases them.
		if (mediaPlayer != null)
		{
			mediaPlayer.pause();
		}
	}

	/**
	 * Method to stop the audio playing, release the player and give up audio focus.
	 */
	public void stopAudio()
	{
		// Does nothing when no player exists; focus is abandoned only together with releasing a
		// player.
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(null);
		}
	}
}

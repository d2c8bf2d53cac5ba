package com.garlevel.util;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Music and sounds by number: number n plays the WAV file /sound{n}.wav. Music loops until stopped,
 * a sound plays once. Every failure is caught, so a host without audio stays silent. Muting is
 * kept only while the game runs.
 */
public final class SoundManager {

	private static SoundManager instance;

	private boolean muted = false;
	private int currentMusic = -1;
	private Player musicPlayer;
	private Player soundPlayer;

	private SoundManager() {
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Nothing to find out beforehand: the host is asked for a player at each play, and a host
	 * that lists no content types may still play WAV files.
	 */
	public void init() {
	}

	/**
	 * Starts music number music, looping. The music already playing goes on undisturbed.
	 */
	public void play(int music) {
		if (muted) {
			return;
		}
		if (musicPlayer != null && currentMusic == music) {
			return;
		}
		stopMusic();
		musicPlayer = start(music, -1);
		if (musicPlayer != null) {
			currentMusic = music;
		}
	}

	/**
	 * Plays sound number sound once.
	 */
	public void playSound(int sound) {
		if (muted) {
			return;
		}
		close(soundPlayer);
		soundPlayer = start(sound, 1);
	}

	public void stop() {
		stopMusic();
		close(soundPlayer);
		soundPlayer = null;
	}

	private void stopMusic() {
		close(musicPlayer);
		musicPlayer = null;
		currentMusic = -1;
	}

	/**
	 * Mutes or unmutes. Muting stops what is playing.
	 */
	public void toggleSound() {
		muted = !muted;
		if (muted) {
			stop();
		}
	}

	public boolean isMuted() {
		return muted;
	}

	public boolean isSoundOn() {
		return !muted;
	}

	private Player start(int number, int loopCount) {
		Player player = null;
		try {
			InputStream in = getClass().getResourceAsStream("/sound" + number + ".wav");
			if (in == null) {
				return null;
			}
			player = Manager.createPlayer(in, "audio/x-wav");
			player.realize();
			player.setLoopCount(loopCount);
			player.start();
			return player;
		} catch (Throwable e) {
			close(player);
			return null;
		}
	}

	private static void close(Player player) {
		if (player != null) {
			try {
				player.close();
			} catch (Throwable e) {
			}
		}
	}
}

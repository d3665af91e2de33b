/*
 * Stand-in for the 2D engine's sound: the audio device is not rebuilt, so it keeps the settings, the
 * music and the paused state, and plays nothing.
 */
package com.hlge.lib.util;

public class SoundManager {
	public static boolean	soundOn	= true;
	public static boolean	musicOn	= true;
	/** The music that would play, or null. */
	public static String	music	= null;
	public static boolean	paused	= false;

	public static void setSoundOn(final boolean on) {
		soundOn = on;
	}

	public static void setMusicOn(final boolean on) {
		musicOn = on;
	}

	public static void playMusic(final String name) {
		music = name;
	}

	public static void playSound(final String name) {
	}

	public static void pauseAll() {
		paused = true;
	}

	public static void resumeAll() {
		paused = false;
	}
}

/* Stand-in for the 2D engine's saved data, over the activity's SharedPreferences. */
package com.hlge.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hlge.lib.HlgeActivity;

public class DataStore {
	private static SharedPreferences.Editor	editor	= null;

	private static SharedPreferences prefs() {
		return HlgeActivity.instance.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs().edit();
		}
		return editor;
	}

	public static int getInt(final String key, final int value) {
		return prefs().getInt(key, value);
	}

	public static long getLong(final String key, final long value) {
		return prefs().getLong(key, value);
	}

	public static String getString(final String key, final String value) {
		return prefs().getString(key, value);
	}

	public static void putInt(final String key, final int value) {
		edit().putInt(key, value);
	}

	public static void putLong(final String key, final long value) {
		edit().putLong(key, value);
	}

	public static void putString(final String key, final String value) {
		edit().putString(key, value);
	}

	/** Commits what was put. */
	public static void save() {
		edit().commit();
		editor = null;
	}
}

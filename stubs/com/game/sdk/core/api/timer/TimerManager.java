/*
 * Stand-in for the SDK's timers, on the main looper. While stopped it holds every listener: calls
 * that fall due are skipped.
 */
package com.game.sdk.core.api.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class TimerManager {
	private static boolean								running		= true;
	private static final HashMap<TimerListener, Runnable>	timers		= new HashMap<TimerListener, Runnable>();

	/** times 0 calls the listener until it is removed. */
	public static void addEventListener(final TimerListener listener, final int intervalMs, final byte times, final int id,
			final Object data) {
		final Runnable timer = new Runnable() {
			private int	left	= times;

			@Override
			public void run() {
				if (running) {
					listener.onTimer(id, data);
					if (times > 0 && --left == 0) {
						removeEventListener(listener);
					}
				}
				if (timers.get(listener) == this) {
					new Handler(Looper.getMainLooper()).postDelayed(this, intervalMs);
				}
			}
		};
		removeEventListener(listener);
		timers.put(listener, timer);
		new Handler(Looper.getMainLooper()).postDelayed(timer, intervalMs);
	}

	public static void removeEventListener(final TimerListener listener) {
		final Runnable timer = timers.remove(listener);
		if (timer != null) {
			new Handler(Looper.getMainLooper()).removeCallbacks(timer);
		}
	}

	public static void stop() {
		running = false;
	}

	public static void start() {
		running = true;
	}
}

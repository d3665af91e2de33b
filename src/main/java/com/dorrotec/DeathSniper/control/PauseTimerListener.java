package com.dorrotec.DeathSniper.control;

import com.game.sdk.core.api.timer.TimerListener;
import com.game.sdk.core.api.timer.TimerManager;

/**
 * Runs once, 600 ms after the pause menu opens: stops the timers if the game is still paused.
 * Resuming starts them again.
 */
public class PauseTimerListener implements TimerListener {

	public PauseTimerListener(final SceneController controller) {
	}

	@Override
	public void onTimer(final int id, final Object data) {
		if (SceneController.paused) {
			TimerManager.stop();
		}
	}
}

package com.dorrotec.DeathSniper;

import android.os.Bundle;

import com.dorrotec.DeathSniper.control.SceneController;
import com.dorrotec.DeathSniper.game.GameScreen;
import com.hlge.lib.HlgeActivity;
import com.hlge.lib.scene.SceneManager;

/**
 * The game's activity: registers the scene handler and opens the main menu.
 */
public class GameApp extends HlgeActivity {
	/** The game being played, or null. */
	public static GameScreen	currentGame	= null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SceneManager.handler = new SceneController();
		SceneManager.changeScene(null, "main", true, new Object[0]);
	}

	/** The game being played; a new one starts its level. */
	public static GameScreen getGameMap() {
		if (currentGame == null) {
			currentGame = new GameScreen(null);
			currentGame.startLevel();
		}
		return currentGame;
	}

	/** Leaving the app stops the game and offers to resume it. */
	@Override
	protected void onPause() {
		super.onPause();
		if (currentGame != null && SceneManager.getScene((byte)16) == null) {
			SceneController.setGameRunning(false);
			currentGame.setRunning(false);
			SceneManager.openScene(null, "resume");
		}
	}
}

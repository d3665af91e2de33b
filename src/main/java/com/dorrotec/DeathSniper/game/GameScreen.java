package com.dorrotec.DeathSniper.game;

import com.dorrotec.DeathSniper.control.SceneController;
import com.game.sdk.core.api.timer.TimerListener;
import com.game.sdk.core.api.timer.TimerManager;
import com.hlge.lib.node.Node;
import com.hlge.lib.scene.SceneManager;

/**
 * The game: the enemies of a level shoot the player while it runs, and each scoped shot kills one.
 * The last kill passes the level; no health left fails it.
 */
public class GameScreen extends Node implements TimerListener {
	/** Id of the scene that the level was entered from, which quitting goes back to. */
	public static int	returnSceneId	= 0;
	private int			enemyCount		= 0;
	private int			enemies			= 0;
	private int			health			= 0;
	private int			score			= 0;
	private int			headshots		= 0;
	private boolean		running			= false;

	public GameScreen(final Node parent) {
		super(parent);
		TimerManager.addEventListener(this, 1000, (byte)0, 0, null);
	}

	/** Starts the selected level, stopped behind the confirm box. */
	public void startLevel() {
		enemyCount = LevelItem.selectedLevel + 3;
		enemies = enemyCount;
		health = 100;
		score = 0;
		headshots = 0;
		running = false;
		for (final Node child : children) {
			if (child instanceof ProgressBar) {
				((ProgressBar)child).setProgress(child instanceof BloodBar ? 1 : 0);
			}
		}
		SceneManager.openScene(null, "confirm");
	}

	public void resumeAfterConfirm() {
		running = true;
	}

	public void setRunning(final boolean running) {
		this.running = running;
	}

	/** Every second while running, each enemy left takes 2 health. */
	@Override
	public void onTimer(final int id, final Object data) {
		if (!running) {
			return;
		}
		health = Math.max(0, health - 2 * enemies);
		((BloodBar)getChild("blood")).setProgress(health / 100.0f);
		if (health == 0) {
			running = false;
			final int coins = score / 10;
			GameData.addCoins(coins, true);
			SceneManager.openSceneWithArgs(null, "fail", new Object[] { score, 0, coins });
		}
	}

	/** x and y are the shot's distance from the crosshair: within 10 it is a headshot. */
	public void shoot(final float x, final float y, final boolean scoped) {
		if (!running || !scoped || enemies == 0) {
			return;
		}
		enemies--;
		GameData.killCount++;
		if (Math.hypot(x, y) <= 10) {
			headshots++;
			GameData.headshotCount++;
			score += 200;
		}
		else {
			score += 100;
		}
		((ProgressBar)getChild("progress")).setProgress(1 - (float)enemies / enemyCount);
		if (enemies == 0) {
			running = false;
			final int reward = 50 + 10 * LevelItem.selectedLevel;
			final int coins = score / 10;
			GameData.bestScore = Math.max(GameData.bestScore, score);
			GameData.addCoins(reward + coins, false);
			GameData.passLevel(SceneItem.selectedScene, LevelItem.selectedLevel);
			SceneManager.openSceneWithArgs(null, "pass", new Object[] { headshots, score, reward, coins });
		}
	}

	/** Restarts the level; it runs unless paused. */
	public void replay(final boolean paused) {
		SceneController.paused = paused;
		if (!paused) {
			SceneController.setGameRunning(true);
		}
		startLevel();
	}

	public void destroy() {
		running = false;
		TimerManager.removeEventListener(this);
	}
}

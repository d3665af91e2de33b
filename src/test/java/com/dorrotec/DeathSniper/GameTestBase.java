/*
 * Base for Robolectric tests: before each one it resets the static fields that outlive a test,
 * builds the activity on the main menu, then sets the player data to a known start of 1000 coins,
 * scene 1 locked and one level of scene 0 open. The helpers touch, idle, scene and label drive and
 * read whatever scene is current.
 */
package com.dorrotec.DeathSniper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrotec.DeathSniper.control.SceneController;
import com.dorrotec.DeathSniper.game.GameData;
import com.dorrotec.DeathSniper.game.GunItem;
import com.dorrotec.DeathSniper.game.LevelItem;
import com.dorrotec.DeathSniper.game.SceneItem;
import com.game.sdk.core.api.timer.TimerManager;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;
import com.hlge.lib.node.SceneHandler;
import com.hlge.lib.util.SoundManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the game on the main menu; static state that tests rely on is reset first. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameApp>	app;

	@Before
	public void start() {
		GameApp.currentGame = null;
		SceneController.paused = false;
		// A test that paused may have left the timers stopped.
		TimerManager.start();
		SoundManager.soundOn = true;
		SoundManager.musicOn = true;
		LevelItem.selectedLevel = 0;
		SceneItem.selectedScene = 0;
		GunItem.selectedGun = 0;
		app = Robolectric.buildActivity(GameApp.class).setup();
		// Adding the difference sets the coins to 1000 whatever was loaded; false leaves the
		// change unsaved.
		GameData.addCoins(1000 - GameData.getCoins(), false);
		GameData.sceneUnlocked[1] = false;
		GameData.unlockedLevels[0] = 1;
		GameData.unlockedLevels[1] = 0;
		GameData.showHelpFirst = false;
		GameData.currentGun = 0;
		// gunCount stays 0 until the gun data has been read; init needs it to size the gun arrays.
		if (SceneController.gunCount > 0) {
			GameData.init();
		}
	}

	/** Touches each button of the current scene by its Play word, a second apart. */
	protected void touch(final String... words) {
		for (final String word : words) {
			assertTrue(scene().name + " has no " + word, Play.press(app, word));
		}
	}

	protected static void idle(final int seconds) {
		// Runs the main looper's tasks due within that many seconds, so timers and tweens due in
		// that time fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	protected static Node scene() {
		return SceneHandler.currentScene;
	}

	protected static String label(final String name) {
		return ((LabelView)scene().getChild(name).view).text;
	}
}

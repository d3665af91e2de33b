/*
 * Plays levels through touches and checks the confirm box, passing and failing with their coins,
 * pause and resume with the timers, leaving the app, the pulse tween and how shots score. Level 0
 * has three enemies, so three fires pass it.
 */
package com.dorrotec.DeathSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrotec.DeathSniper.control.SceneController;
import com.dorrotec.DeathSniper.game.GameData;
import com.dorrotec.DeathSniper.game.LevelItem;
import com.game.sdk.core.api.timer.TimerManager;
import com.hlge.lib.node.Node;
import com.hlge.lib.scene.SceneManager;

import org.junit.Test;

import java.time.Duration;

public class LevelTest extends GameTestBase {

	@Test
	public void enteringALevelWaitsForTheConfirmBox() {
		touch("play", "level#0");
		assertEquals(19, scene().id);
		touch("ok", "fire");
		// One kill of three sets the progress bar to a third.
		assertEquals(1 / 3f, SceneManager.getScene((byte)6).getChild("progress").scaleX, 0.001f);
	}

	@Test
	public void theLastKillPassesTheLevel() {
		final int passed = GameData.passedLevels;
		touch("play", "level#0", "close", "fire", "fire", "fire");
		// Each fire is a headshot of 200, so 600; the reward is 50 + 10 * 0 = 50 and the coins 600
		// / 10 = 60.
		assertEquals("600 50 60", label("levelScore") + " " + label("rewardCoin") + " " + label("coin"));
		assertEquals(2, GameData.unlockedLevels[0]);
		assertEquals(passed + 1, GameData.passedLevels);
		idle(1);
		assertEquals(255, scene().getChild("levelScore").alpha);
	}

	@Test
	public void noHealthLeftFailsTheLevel() {
		touch("play", "level#0", "close", "fire");
		// After one kill two enemies take 4 health a second, so 100 health is gone in 25 seconds,
		// within the 30 idled.
		idle(30);
		assertEquals(7, scene().id);
		// One headshot of 200 gives 200 / 10 = 20 coins, added to the 1000 start.
		assertEquals("200 20 1020", label("levelScore") + " " + label("coin") + " " + label("totalCoin"));
	}

	@Test
	public void passAndFailLeadToTheNextLevelARetryOrTheShop() {
		touch("play", "level#0", "close", "fire", "fire", "fire", "nextLevel");
		assertEquals(1, LevelItem.selectedLevel);
		touch("close");
		idle(30);
		touch("retry");
		assertEquals(19, scene().id);
		touch("close");
		idle(30);
		touch("shop");
		assertEquals(14, scene().id);
		// Going to the shop drops the game.
		assertNull(GameApp.currentGame);
	}

	@Test
	public void pauseStopsTheGameThenTheTimers() {
		final int[] ticks = { 0 };
		// A 100 ms listener counts ticks, to show that pause stops the timers and resume starts
		// them again.
		TimerManager.addEventListener((id, data) -> ticks[0]++, 100, (byte)0, 0, null);
		touch("play", "level#0", "close", "pause");
		assertTrue(SceneController.paused);
		final int held = ticks[0];
		final int kills = GameData.killCount;
		// A second is past the 600 ms delay, so the timers have stopped and no tick comes.
		idle(1);
		assertEquals(held, ticks[0]);
		touch("resume", "fire");
		assertEquals(kills + 1, GameData.killCount);
		assertTrue(ticks[0] > held);
		touch("pause", "replay", "close", "pause", "quit");
		assertEquals(20, scene().id);
	}

	@Test
	public void leavingTheAppStopsTheGameUntilResumed() {
		touch("play", "level#0", "close", "home");
		// Home runs onPause, which stops the running game and opens the resume scene.
		assertEquals(16, scene().id);
		final int kills = GameData.killCount;
		touch("ok", "fire");
		assertEquals(kills + 1, GameData.killCount);
		touch("pause", "home", "ok");
		assertEquals(8, scene().id);
	}

	@Test
	public void aPulseShrinksTheNodeAndBringsItBack() {
		final Node play = scene().getChild("play");
		SceneController.pulseNode(play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Halfway through, the pulse has shrunk the node to 0.8; its listener then scales it back
		// to 1.
		assertEquals(0.8f, play.scaleX, 0);
		idle(1);
		assertEquals(1, play.scaleX, 0);
	}

	@Test
	public void shotsCountOnlyWhileRunningAndScoreByDistance() {
		touch("play", "level#0");
		final int kills = GameData.killCount;
		final int headshots = GameData.headshotCount;
		// The confirm box is still open, so the game is not running and this shot counts nothing.
		GameApp.currentGame.shoot(0, 0, true);
		touch("close");
		GameApp.currentGame.shoot(0, 0, false);
		assertEquals(kills, GameData.killCount);
		// (6, 8) is exactly 10 from the crosshair, a headshot of 200; (8, 8) at about 11.3 and
		// (30, 0) at 30 score 100 each, but the third enemy ends the level first: 200 + 100 + 100
		// = 400.
		GameApp.currentGame.shoot(6, 8, true);
		GameApp.currentGame.shoot(8, 8, true);
		GameApp.currentGame.shoot(30, 0, true);
		assertEquals(headshots + 1, GameData.headshotCount);
		assertEquals("400", label("levelScore"));
	}
}

/*
 * Checks the main menu and the screens reached from it against the stub engine. Buttons are
 * pressed by name through GameTestBase's helpers, and the tests assert the id of the top scene,
 * icon frames and GameData values. Scene 13 is where the game opens and where back, or quit then
 * no, returns.
 */
package com.dorrotec.DeathSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrotec.DeathSniper.control.SceneController;
import com.dorrotec.DeathSniper.game.GameData;
import com.dorrotec.DeathSniper.game.SceneItem;
import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.Node;
import com.hlge.lib.scene.SceneManager;
import com.hlge.lib.util.SoundManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MenuTest extends GameTestBase {

	/**
	 * Attribute 4 holds the frame in the AnimView stub; this throws if the child is missing, has a
	 * LabelView, or never had that attribute set.
	 */
	private static int frame(final String name) {
		return ((AnimView)scene().getChild(name).view).attributes[4][0];
	}

	@Test
	public void startsOnTheMainMenuWithItsMusic() {
		// Both statics outlive a test, so they are cleared before a second activity is built, and
		// the checks reflect this launch alone.
		SceneController.gunAnimNames = null;
		SoundManager.music = null;
		app = Robolectric.buildActivity(GameApp.class).setup();
		assertEquals(13, scene().id);
		assertEquals("main_bg.mp3", SoundManager.music);
		assertEquals(0, frame("sound"));
		// The shop button starts one screen width (800) to the left; the MoveTween stub moves it
		// only when its delay ends on the main looper, which idle(4) allows.
		assertEquals(-800, scene().getChild("shop").x, 0);
		idle(4);
		assertEquals(0, scene().getChild("shop").x, 0);
	}

	@Test
	public void soundAndMusicFlipWithTheirIcons() {
		// Sound flips twice and ends on (frame 0); music flips once and ends off (frame 1).
		touch("sound", "music", "sound");
		assertFalse(SoundManager.musicOn);
		assertEquals(1, frame("music"));
		assertEquals(0, frame("sound"));
	}

	@Test
	public void createNodeMakesEachLayoutType() {
		for (final String type : new String[] { "AchievementItem", "GunItem", "SceneItem", "UpgradesItem", "MedkitItem", "AirItem",
				"CoinItem", "BloodBar", "ProgressBar", "RankItem", "GunShop", "SelectLevel", "LevelItem", "Upgrades", "Achievement" }) {
			assertEquals(type, SceneManager.handler.createNode(null, type).getClass().getSimpleName());
		}
		// GameMap hands back the shared GameApp.currentGame, and an unknown type gives null.
		final Node game = SceneManager.handler.createNode(null, "GameMap");
		assertSame(GameApp.currentGame, game);
		assertNull(SceneManager.handler.createNode(null, "Unknown"));
	}

	@Test
	public void menuOffersMoreGamesOnceHelpAndExit() {
		touch("moreGame");
		assertFalse(scene().getChild("moreGame").enabled);
		touch("help", "next");
		assertFalse(scene().getChild("helpLabel1").visible);
		touch("ok", "quit");
		assertEquals(4, scene().id);
		touch("no");
		assertEquals(13, scene().id);
	}

	@Test
	public void aLockedSceneIsUnlockedWithCoins() {
		touch("play", "next", "unlock");
		assertEquals(15, scene().id);
		// From the 1000 starting coins asserted in ShopTest, 1000 + 1500 = 2500 and the unlock
		// leaves 500, so it costs 2000; with 1000 alone it opened scene 15.
		GameData.addCoins(1500, false);
		touch("close", "unlock", "ok");
		assertTrue(GameData.sceneUnlocked[1]);
		assertEquals(1, GameData.unlockedLevels[1]);
		assertEquals(500, GameData.getCoins());
		assertFalse(scene().getChild("lock").visible);
		touch("next", "next", "prev");
		assertEquals(1, SceneItem.selectedScene);
	}

	@Test
	public void aLockedLevelDoesNothing() {
		touch("play", "level#1", "next", "level#0");
		assertEquals(20, scene().id);
		assertNull(GameApp.currentGame);
	}

	@Test
	public void theFirstLevelGoesThroughHelp() {
		GameData.showHelpFirst = true;
		touch("play", "level#0");
		assertEquals(11, scene().id);
		touch("ok");
		assertEquals(19, scene().id);
		assertFalse(GameData.showHelpFirst);
	}

	@Test
	public void rankShowsTheFiveBestLocalRecords() {
		GameData.rank.clear();
		// Seven scores give five rows, best first: 600, 500, 400, 300, 200, because the two 300s
		// share one row. Each row is rank, score, then the three values given to submitRank.
		for (final int score : new int[] { 300, 100, 300, 500, 200, 400, 600 }) {
			GameData.submitRank(score, 1, 0, 0);
		}
		GameData.bestScore = 50;
		GameData.killCount = 2;
		GameData.headshotCount = 1;
		GameData.passedLevels = 3;
		touch("play", "rank");
		assertNull(scene().getChild("global"));
		assertEquals("[1, 600, 1, 0, 0]", Arrays.toString(Play.find("item#0").params));
		assertEquals("[5, 200, 1, 0, 0]", Arrays.toString(Play.find("item#4").params));
		// With no records, reopening the rank screen shows one row built from bestScore,
		// killCount, headshotCount and passedLevels.
		GameData.rank.clear();
		touch("back", "rank");
		assertEquals("[1, 50, 2, 1, 3]", Arrays.toString(Play.find("item#0").params));
		assertFalse(Play.find("item#1").visible);
		touch("back");
		assertEquals(20, scene().id);
	}

	@Test
	public void achievementsShowTheirProgress() {
		GameData.killCount = 7;
		// Item 0 shows killCount out of 50, and item 2 shows passedLevels out of 21.
		touch("achievement", "item#0");
		assertEquals("7/50", label("info"));
		touch("next", "prev", "item#2");
		assertEquals(GameData.passedLevels + "/21", label("info"));
		touch("back");
		assertEquals(13, scene().id);
	}
}

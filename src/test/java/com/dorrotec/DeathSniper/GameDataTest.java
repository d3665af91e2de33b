/*
 * Checks that gun data loads and shows in the achievements, and how the daily level cycle in the
 * quit box shows levels by the minutes passed, wraps after its last level and saves a claimed
 * reward's coins.
 */
package com.dorrotec.DeathSniper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.format.Time;

import com.dorrotec.DeathSniper.control.SceneController;
import com.dorrotec.DeathSniper.game.GameData;
import com.hlge.lib.util.DataStore;

import org.junit.Test;

public class GameDataTest extends GameTestBase {

	/** Sets the daily state on today, its level started minutes ago, and opens the exit box. */
	private void openExitAfter(final int level, final boolean reward, final int minutes) {
		final Time now = new Time();
		now.setToNow();
		GameData.lastYearDay = now.yearDay;
		GameData.dailyLevel = level;
		GameData.hasReward = reward;
		// Backdating the start by whole minutes sets how far the current level has run.
		GameData.dailyStartTime = System.currentTimeMillis() - minutes * 60000L;
		touch("quit");
	}

	@Test
	public void gunDataLoadsFromGunTxtWithEachGunsCoinParts() {
		SceneController.gunAnimNames = null;
		touch("achievement", "next", "item#0");
		// Three guns are loaded, and only gun 0 is owned at the start.
		assertEquals(3, SceneController.gunCount);
		assertEquals(1500, (int)SceneController.gunUnlockCoins.get(1));
		assertArrayEquals(new boolean[] { true, false, false }, GameData.gunOwned);
		// Item 0 of page 1 is achievement 3, the coin parts of gun 0: none bought of 6.
		assertEquals("0/6", label("info"));
	}

	@Test
	public void aNewDayStartsTheCycleWithAReward() {
		GameData.lastYearDay = -1;
		GameData.dailyLevel = 3;
		touch("quit");
		assertEquals("1", label("levelNum"));
	}

	@Test
	public void theNextRewardComesOnceItsMinutesHavePassed() {
		// At 19 minutes the next level number is still hidden; touching no closes the box so it
		// can be opened again at 20, which shows level 3.
		openExitAfter(1, false, 19);
		assertFalse(scene().getChild("levelNum").visible);
		touch("no");
		openExitAfter(1, false, 20);
		assertEquals("3", label("levelNum"));
	}

	@Test
	public void theCycleWrapsAfterTheLastLevel() {
		// Level 4 is the last of the five reward times, so the cycle goes back to level 1.
		openExitAfter(4, false, 0);
		assertEquals("1", label("levelNum"));
	}

	@Test
	public void claimingAddsCoinsSavedAndDisablesTheButton() {
		openExitAfter(1, true, 0);
		touch("reward");
		// The 1000 start coins plus the 100 reward, read back from the store, so the claim was
		// saved and not just put.
		assertEquals(1100, DataStore.getInt("coins", 0));
		assertFalse(scene().getChild("reward").enabled);
		assertFalse(scene().getChild("levelNum").visible);
	}
}

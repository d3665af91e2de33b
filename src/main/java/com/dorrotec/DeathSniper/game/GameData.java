package com.dorrotec.DeathSniper.game;

import com.alibaba.fastjson.JSON;
import com.dorrotec.DeathSniper.control.SceneController;
import com.hlge.lib.util.DataStore;

import java.util.ArrayList;

/**
 * The player's state, saved through DataStore and loaded when the class loads. The gun arrays are
 * loaded by init(), once gun.txt has given the number of guns.
 */
public class GameData {
	private static int						coins				= 1000;
	public static int						medkits				= 0;
	public static int						airstrikes			= 0;
	/** Three map scenes of 21 levels each. */
	public static final boolean[]			sceneUnlocked		= { true, false, false };
	/** Levels unlocked per map scene; 22 once the last level is passed, so that it counts once. */
	public static final int[]				unlockedLevels		= { 1, 0, 0 };
	public static int						passedLevels		= 0;
	public static boolean[]					gunOwned			= null;
	public static int						currentGun			= 0;
	/** Bought part items by gun and part, one bit an item. */
	private static int[][]					partsBought			= null;
	public static boolean					showHelpFirst		= true;
	public static int						bestScore			= 0;
	public static int						killCount			= 0;
	public static int						headshotCount		= 0;
	/** The local rank, best score first: score, kills, headshots, levels. */
	public static final ArrayList<int[]>	rank				= new ArrayList<int[]>();

	// 每日关卡
	public static int						lastYearDay			= -1;
	public static long						dailyStartTime		= 0;
	public static int						dailyLevel			= 0;
	public static boolean					hasReward			= false;
	/** Minutes after the cycle starts at which each daily level's reward comes. */
	public static final int[]				dailyRewardMinutes	= { 0, 10, 30, 60, 120 };

	static {
		coins = DataStore.getInt("coins", coins);
		medkits = DataStore.getInt("medkits", medkits);
		airstrikes = DataStore.getInt("airstrikes", airstrikes);
		for (int s = 0; s < 3; s++) {
			sceneUnlocked[s] = DataStore.getInt("scene" + s, sceneUnlocked[s] ? 1 : 0) == 1;
			unlockedLevels[s] = DataStore.getInt("levels" + s, unlockedLevels[s]);
		}
		passedLevels = DataStore.getInt("passedLevels", passedLevels);
		currentGun = DataStore.getInt("currentGun", currentGun);
		showHelpFirst = DataStore.getInt("showHelpFirst", 1) == 1;
		bestScore = DataStore.getInt("bestScore", bestScore);
		killCount = DataStore.getInt("killCount", killCount);
		headshotCount = DataStore.getInt("headshotCount", headshotCount);
		rank.addAll(JSON.parseArray(DataStore.getString("rank", "[]"), int[].class));
		lastYearDay = DataStore.getInt("lastYearDay", lastYearDay);
		dailyStartTime = DataStore.getLong("dailyStartTime", dailyStartTime);
		dailyLevel = DataStore.getInt("dailyLevel", dailyLevel);
		hasReward = DataStore.getInt("hasReward", 0) == 1;
	}

	/** Loads the gun arrays. A gun that costs nothing is owned. */
	public static void init() {
		final int guns = SceneController.gunCount;
		gunOwned = new boolean[guns];
		partsBought = new int[guns][Upgrades.partKeys.length];
		for (int g = 0; g < guns; g++) {
			gunOwned[g] = SceneController.gunUnlockCoins.get(g) == 0 || DataStore.getInt("gun" + g, 0) == 1;
			for (int p = 0; p < Upgrades.partKeys.length; p++) {
				partsBought[g][p] = DataStore.getInt("parts" + g + "_" + p, 0);
			}
		}
	}

	/** Puts every value; DataStore.save() commits them. */
	private static void put() {
		DataStore.putInt("coins", coins);
		DataStore.putInt("medkits", medkits);
		DataStore.putInt("airstrikes", airstrikes);
		for (int s = 0; s < 3; s++) {
			DataStore.putInt("scene" + s, sceneUnlocked[s] ? 1 : 0);
			DataStore.putInt("levels" + s, unlockedLevels[s]);
		}
		DataStore.putInt("passedLevels", passedLevels);
		DataStore.putInt("currentGun", currentGun);
		DataStore.putInt("showHelpFirst", showHelpFirst ? 1 : 0);
		DataStore.putInt("bestScore", bestScore);
		DataStore.putInt("killCount", killCount);
		DataStore.putInt("headshotCount", headshotCount);
		DataStore.putString("rank", JSON.toJSONString(rank));
		DataStore.putInt("lastYearDay", lastYearDay);
		DataStore.putLong("dailyStartTime", dailyStartTime);
		DataStore.putInt("dailyLevel", dailyLevel);
		DataStore.putInt("hasReward", hasReward ? 1 : 0);
		for (int g = 0; gunOwned != null && g < gunOwned.length; g++) {
			DataStore.putInt("gun" + g, gunOwned[g] ? 1 : 0);
			for (int p = 0; p < Upgrades.partKeys.length; p++) {
				DataStore.putInt("parts" + g + "_" + p, partsBought[g][p]);
			}
		}
	}

	private static void store() {
		put();
		DataStore.save();
	}

	public static int getCoins() {
		return coins;
	}

	/** Without save the change is committed with the next one saved. */
	public static void addCoins(final int delta, final boolean save) {
		coins += delta;
		if (save) {
			store();
		}
	}

	public static void addMedkits(final int amount) {
		medkits += amount;
		store();
	}

	public static void addAirstrikes(final int amount) {
		airstrikes += amount;
		store();
	}

	/** Unlocks the map scene and its first level. */
	public static void unlockScene(final int scene) {
		sceneUnlocked[scene] = true;
		unlockedLevels[scene] = Math.max(1, unlockedLevels[scene]);
		store();
	}

	/** The first pass of a level counts it and unlocks the next one. */
	public static void passLevel(final int scene, final int level) {
		if (level == unlockedLevels[scene] - 1) {
			passedLevels++;
			unlockedLevels[scene]++;
		}
		store();
	}

	public static void unlockGun(final int gun) {
		gunOwned[gun] = true;
		store();
	}

	public static void selectGun(final int gun) {
		currentGun = gun;
		store();
	}

	public static void upgradeGunPart(final int gun, final int part, final int item) {
		partsBought[gun][part] |= 1 << item;
		store();
	}

	public static boolean isPartBought(final int gun, final int part, final int item) {
		return (partsBought[gun][part] & 1 << item) != 0;
	}

	/** Bought part items of the gun; only items that cost coins are bought. */
	public static int countBoughtParts(final int gun) {
		int count = 0;
		for (final int bought : partsBought[gun]) {
			count += Integer.bitCount(bought);
		}
		return count;
	}

	/** Keeps the five best records by score, one record per score. */
	public static void submitRank(final int best, final int kills, final int headshots, final int levels) {
		rank.removeIf(record -> record[0] == best);
		int at = 0;
		while (at < rank.size() && rank.get(at)[0] > best) {
			at++;
		}
		rank.add(at, new int[] { best, kills, headshots, levels });
		if (rank.size() > 5) {
			rank.remove(5);
		}
		store();
	}

	public static void setLastYearDay(final int day) {
		lastYearDay = day;
	}

	public static void setDailyStartTime(final long time) {
		dailyStartTime = time;
	}

	/** Stores the daily fields; a claimed reward adds 100 coins and saves at once. */
	public static void saveDaily(final boolean claimed) {
		if (claimed) {
			coins += 100;
			store();
		}
		else {
			put();
		}
	}
}

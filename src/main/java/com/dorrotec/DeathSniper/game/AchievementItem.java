package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * An achievement: 0 kills, 1 headshots, 2 levels passed, 3 to 5 every coin-costing part of gun 0 to
 * 2 bought.
 */
public class AchievementItem extends Node {
	/** Per gun, its part items that cost coins. */
	private static int[]	upgradePartCounts	= null;
	public int				achievement			= 0;

	public AchievementItem(final Node parent) {
		super(parent);
	}

	public static void setUpgradePartCounts(final int[] counts) {
		upgradePartCounts = counts;
	}

	public int getTarget() {
		switch (achievement) {
			case 0:
				return 50;
			case 1:
				return 20;
			case 2:
				return 21;
			default:
				return upgradePartCounts[achievement - 3];
		}
	}

	public int getProgress() {
		switch (achievement) {
			case 0:
				return GameData.killCount;
			case 1:
				return GameData.headshotCount;
			case 2:
				return GameData.passedLevels;
			default:
				return GameData.countBoughtParts(achievement - 3);
		}
	}
}

package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * A level button in select level, 0 to 20.
 */
public class LevelItem extends Node {
	public static int	selectedLevel	= 0;
	public int			level			= 0;

	public LevelItem(final Node parent) {
		super(parent);
	}

	/** Selects the level; its action then enters it. */
	@Override
	public boolean onTouch() {
		selectedLevel = level;
		return false;
	}
}

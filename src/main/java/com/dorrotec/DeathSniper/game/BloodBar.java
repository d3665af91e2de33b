package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * The player's health bar.
 */
public class BloodBar extends ProgressBar {

	public BloodBar(final Node parent) {
		super(parent);
	}
}

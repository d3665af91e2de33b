package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * The gun shown in the gun shop.
 */
public class GunItem extends Node {
	public static int	selectedGun	= 0;

	public GunItem(final Node parent) {
		super(parent);
	}
}

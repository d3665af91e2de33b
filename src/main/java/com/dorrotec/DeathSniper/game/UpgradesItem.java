package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;
import com.hlge.lib.scene.SceneManager;

/**
 * An item of the gun part shown in the upgrades scene.
 */
public class UpgradesItem extends Node {
	public static int	selectedItem	= 0;
	public int			item			= 0;

	public UpgradesItem(final Node parent) {
		super(parent);
	}

	/** Selects the item and shows its price. */
	@Override
	public boolean onTouch() {
		selectedItem = item;
		((Upgrades)SceneManager.getScene((byte)22)).refresh(false, false);
		return true;
	}
}

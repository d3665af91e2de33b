package com.dorrotec.DeathSniper.game;

import com.dorrotec.DeathSniper.control.SceneController;
import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;

/**
 * The gun shop scene.
 */
public class GunShop extends Node {
	/** Price of the gun in view: 0 when it is owned. */
	public static int	price	= 0;

	public GunShop(final Node parent) {
		super(parent);
	}

	/** Shows the selected gun, its price and the coins; an owned gun becomes the current one. */
	public void refresh() {
		final int gun = GunItem.selectedGun;
		((AnimView)getChild("gun").view).setAttribute((byte)1, new short[] { SceneController.gunIconActions.get(gun) });
		price = GameData.gunOwned[gun] ? 0 : SceneController.gunUnlockCoins.get(gun);
		((LabelView)getChild("price").view).setText(String.valueOf(price));
		((LabelView)getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));
		if (GameData.gunOwned[gun]) {
			GameData.selectGun(gun);
		}
	}

	/** Goes round the guns. */
	public void turnPage(final boolean next) {
		final int guns = SceneController.gunCount;
		GunItem.selectedGun = (GunItem.selectedGun + (next ? 1 : guns - 1)) % guns;
		refresh();
	}

	public void onBought() {
		refresh();
	}
}

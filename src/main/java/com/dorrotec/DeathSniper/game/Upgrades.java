package com.dorrotec.DeathSniper.game;

import com.alibaba.fastjson.JSONArray;
import com.dorrotec.DeathSniper.control.SceneController;
import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;

/**
 * The gun upgrades scene: the items of one part of the current gun.
 */
public class Upgrades extends Node {
	/** The keys of a gun's parts, in their order in gun.txt. */
	public static final String[]	partKeys		= { "scope", "barrel", "stock", "magazine", "trigger" };
	/** Price of the selected item: 0 when it is bought. */
	public static int				price			= 0;
	public static int				selectedPart	= 0;

	public Upgrades(final Node parent) {
		super(parent);
	}

	/** reset goes back to part 0; items lists the part's items anew, the first one selected. */
	public void refresh(final boolean items, final boolean reset) {
		if (reset) {
			selectedPart = 0;
		}
		final JSONArray list = SceneController.gunParts.get(GameData.currentGun).getJSONObject(selectedPart)
				.getJSONArray(partKeys[selectedPart]);
		if (items) {
			UpgradesItem.selectedItem = 0;
			children.removeIf(child -> child instanceof UpgradesItem);
			for (int i = 0; i < list.size(); i++) {
				final UpgradesItem item = new UpgradesItem(this);
				item.name = "item";
				item.item = i;
				item.view = new AnimView();
				item.x = 100 + i * 150;
				item.y = 200;
				addChild(item);
			}
		}
		final int item = UpgradesItem.selectedItem;
		price = GameData.isPartBought(GameData.currentGun, selectedPart, item) ? 0 : list.getJSONObject(item).getIntValue("unlockCoin");
		((LabelView)getChild("price").view).setText(String.valueOf(price));
		((LabelView)getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));
	}

	public void onUpgraded() {
		refresh(false, false);
	}
}

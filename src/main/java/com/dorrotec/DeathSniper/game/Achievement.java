/*
 * Builds three touchable items that show one page of achievements, and writes the touched item's
 * progress into the info label. showPage numbers the items in child order from page * 3, so the
 * constructor must add the items before calling it.
 */
package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;

/**
 * The achievements scene: two pages of three.
 */
public class Achievement extends Node {
	public int	page	= 0;

	public Achievement(final Node parent) {
		super(parent);
		for (int i = 0; i < 3; i++) {
			final AchievementItem item = new AchievementItem(this);
			item.name = "item";
			item.action = 16;
			item.view = new AnimView();
			item.x = 100;
			item.y = 100 + i * 100;
			addChild(item);
		}
		showPage(0);
	}

	/** Shows achievements 3 * page to 3 * page + 2. */
	public void showPage(final int page) {
		this.page = page;
		// Page 1 gives the three items achievements 3, 4 and 5, the coin parts of guns 0 to 2.
		int achievement = page * 3;
		for (final Node child : children) {
			if (child instanceof AchievementItem) {
				((AchievementItem)child).achievement = achievement;
				((AnimView)child.view).setAttribute((byte)1, new short[] { (short)achievement++ });
			}
		}
	}

	/** Writes the item's progress in info: done/target. */
	public void onItemTouched(final Node node) {
		final AchievementItem item = (AchievementItem)node;
		// Progress is capped at the target, so 60 kills against 50 shows 50/50.
		final int target = item.getTarget();
		((LabelView)getChild("info").view).setText(Math.min(item.getProgress(), target) + "/" + target);
	}
}

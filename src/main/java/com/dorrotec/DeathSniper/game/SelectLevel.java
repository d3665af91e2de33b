package com.dorrotec.DeathSniper.game;

import com.dorrotec.DeathSniper.control.SceneController;
import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.Node;

/**
 * The select level scene: three map scenes of 21 levels.
 */
public class SelectLevel extends Node {
	private static final int[]	UNLOCK_PRICES	= { 0, 2000, 5000 };
	/** Price of unlocking the scene in view: 0 once it is unlocked. */
	public static int			unlockPrice		= 0;

	public SelectLevel(final Node parent) {
		super(parent);
		for (int i = 0; i < 21; i++) {
			final LevelItem item = new LevelItem(this);
			item.name = "level";
			item.action = 48;
			item.level = i;
			item.view = new AnimView();
			item.x = 100 + i % 7 * 90;
			item.y = 120 + i / 7 * 90;
			addChild(item);
		}
	}

	/** Shows the selected scene and its lock; a scene just unlocked pulses. */
	public void refresh(final boolean unlocked) {
		final int scene = SceneItem.selectedScene;
		unlockPrice = GameData.sceneUnlocked[scene] ? 0 : UNLOCK_PRICES[scene];
		final Node sceneItem = getChild("scene");
		((AnimView)sceneItem.view).setAttribute((byte)4, new short[] { (short)scene });
		getChild("lock").setVisible(!GameData.sceneUnlocked[scene]);
		if (unlocked) {
			SceneController.pulseNode(sceneItem);
		}
	}

	public void turnPage(final boolean next) {
		SceneItem.selectedScene = Math.max(0, Math.min(2, SceneItem.selectedScene + (next ? 1 : -1)));
		refresh(false);
	}

	public void onUnlocked() {
		refresh(true);
	}
}

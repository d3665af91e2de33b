package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;
import com.hlge.lib.scene.SceneManager;

/**
 * A pack of medkits in its shop; the copies of the layout's template stand one below another.
 */
public class MedkitItem extends Node {
	private static final int[]	PRICES		= { 200, 500, 800 };
	private static final int[]	AMOUNTS		= { 1, 3, 5 };
	/** Price and amount of the pack last touched, for the purchase confirm. */
	public static int			price		= 0;
	public static int			amount		= 0;
	private static float		templateX	= 0;
	private static float		templateY	= 0;
	private int					index		= 0;

	public MedkitItem(final Node parent) {
		super(parent);
	}

	public static void setTemplatePosition(final float x, final float y) {
		templateX = x;
		templateY = y;
	}

	public void setIndex(final int index) {
		this.index = index;
		x = templateX;
		y = templateY + index * 100;
	}

	/** Opens the purchase confirm, or notenough when the coins are short. */
	@Override
	public boolean onTouch() {
		price = PRICES[index];
		amount = AMOUNTS[index];
		if (GameData.getCoins() >= price) {
			SceneManager.openSceneWithArgs(null, "payconfirm", new Object[] { price, (byte)14 });
		}
		else {
			SceneManager.openScene(null, "notenough");
		}
		return true;
	}
}

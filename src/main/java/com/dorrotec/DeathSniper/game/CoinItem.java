package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * A coin pack in the coin shop; the copies of the layout's template stand one below another. Buying
 * coins is billing, which is not rebuilt, so a touch buys nothing.
 */
public class CoinItem extends Node {
	private static float	templateX	= 0;
	private static float	templateY	= 0;

	public CoinItem(final Node parent) {
		super(parent);
	}

	public static void setTemplatePosition(final float x, final float y) {
		templateX = x;
		templateY = y;
	}

	public void setIndex(final int index) {
		x = templateX;
		y = templateY + index * 100;
	}
}

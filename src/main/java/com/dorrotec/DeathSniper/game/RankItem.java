package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * A line of the local rank; the copies of the layout's template stand one below another.
 */
public class RankItem extends Node {
	private static float	templateX	= 0;
	private static float	templateY	= 0;

	public RankItem(final Node parent) {
		super(parent);
	}

	public static void setTemplatePosition(final float x, final float y) {
		templateX = x;
		templateY = y;
	}

	/** Shows rank record index: place, score, kills, headshots, levels; hides when there is none. */
	public void setIndex(final int index) {
		x = templateX;
		y = templateY + index * 100;
		if (index < GameData.rank.size()) {
			final int[] record = GameData.rank.get(index);
			setParams((byte)5, new Object[] { index + 1, record[0], record[1], record[2], record[3] });
		}
		else {
			setVisible(false);
		}
	}
}

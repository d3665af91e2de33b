package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * The map scene shown in select level, 0 to 2.
 */
public class SceneItem extends Node {
	public static int	selectedScene	= 0;

	public SceneItem(final Node parent) {
		super(parent);
	}
}

package com.dorrotec.DeathSniper.game;

import com.hlge.lib.node.Node;

/**
 * A bar that shows a fraction, 0 to 1, by its width.
 */
public class ProgressBar extends Node {

	public ProgressBar(final Node parent) {
		super(parent);
	}

	public void setProgress(final float progress) {
		scaleX = progress;
	}
}

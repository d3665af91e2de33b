package com.dorrotec.DeathSniper.control;

import com.hlge.lib.node.Node;
import com.hlge.lib.tween.ScaleTween;
import com.hlge.lib.tween.TweenListener;

/**
 * Ends a pulse: scales the node back to full size.
 */
public class PulseAnimListener implements TweenListener {
	private final Node	node;

	public PulseAnimListener(final Node node) {
		this.node = node;
	}

	@Override
	public void onTweenFinished() {
		ScaleTween.to(node, 1.0f, 1.0f);
	}
}

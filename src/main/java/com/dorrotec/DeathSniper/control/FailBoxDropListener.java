package com.dorrotec.DeathSniper.control;

import com.hlge.lib.node.Node;
import com.hlge.lib.tween.TweenListener;

/**
 * Pulses the fail box once it has dropped into place.
 */
public class FailBoxDropListener implements TweenListener {
	private final Node	box;

	public FailBoxDropListener(final SceneController controller, final Node box) {
		this.box = box;
	}

	@Override
	public void onTweenFinished() {
		SceneController.pulseNode(box);
	}
}

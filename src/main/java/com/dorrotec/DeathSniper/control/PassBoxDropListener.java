package com.dorrotec.DeathSniper.control;

import com.hlge.lib.node.Node;
import com.hlge.lib.tween.MoveTween;
import com.hlge.lib.tween.TweenListener;

/**
 * Once the pass box is in place: shows the score labels, brings the buttons and the total back up
 * 240, and pulses the medal.
 */
public class PassBoxDropListener implements TweenListener {
	private final Node[]	labels;
	private final Node[]	raised;
	private final Node		medalLabel;

	public PassBoxDropListener(final SceneController controller, final Node levelScore, final Node rewardCoin, final Node coin,
			final Node nextLevel, final Node shop, final Node quit, final Node totalCoin, final Node medalLabel) {
		this.labels = new Node[] { levelScore, rewardCoin, coin };
		this.raised = new Node[] { nextLevel, shop, quit, totalCoin };
		this.medalLabel = medalLabel;
	}

	@Override
	public void onTweenFinished() {
		for (final Node label : labels) {
			label.setAlpha(255);
		}
		for (final Node node : raised) {
			MoveTween.to(node, node.x, node.y - 240, 0.5f);
		}
		SceneController.pulseNode(medalLabel);
	}
}

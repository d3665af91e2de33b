package com.dorrotec.DeathSniper.control;

import com.hlge.lib.node.Node;
import com.hlge.lib.tween.TweenListener;

/**
 * Once the confirm box has slid off screen, closes it and runs the game, as its close button does.
 */
public class ConfirmHideListener implements TweenListener {
	private final SceneController	controller;

	public ConfirmHideListener(final SceneController controller, final Node confirm) {
		this.controller = controller;
	}

	@Override
	public void onTweenFinished() {
		controller.onAction((byte)67);
	}
}

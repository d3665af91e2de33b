/* Stand-in for the 2D engine's scene callbacks, and its dispatch of a touch. */
package com.hlge.lib.node;

import com.hlge.lib.scene.SceneManager;

public abstract class SceneHandler {
	public static Node	touchedNode		= null;
	public static Node	currentScene	= null;

	public abstract Node createNode(Node parent, String type);

	public abstract void onSceneInit(Node node);

	public abstract void onSceneInitWithArgs(Node node, Object... args);

	protected abstract boolean onAction(byte action);

	/** A disabled or hidden node is ignored; else the node, its target scene or its action takes the touch. */
	public final void touch(final Node node) {
		if (!node.enabled || !node.visible) {
			return;
		}
		touchedNode = node;
		if (node.onTouch()) {
			return;
		}
		if (node.target != null) {
			SceneManager.openScene(null, node.target);
		}
		else {
			onAction(node.action);
		}
	}
}

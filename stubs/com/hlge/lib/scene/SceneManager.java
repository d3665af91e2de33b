/*
 * Stand-in for the 2D engine's scene stack. Scenes are made from the table in scenes.txt: one scene
 * a line, "name id child...", a child being name[:Type][=action|>scene].
 */
package com.hlge.lib.scene;

import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;
import com.hlge.lib.node.SceneHandler;
import com.hlge.lib.util.ResourceLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneManager {
	public static SceneHandler			handler	= null;

	private static final Pattern		CHILD	= Pattern.compile("(\\w+)(?::(\\w+))?(?:=(\\d+)|>(\\w+))?");
	private static final ArrayList<Node>	stack	= new ArrayList<Node>();

	/** Empties the stack; the new scene goes to the bottom, under any popup it opened while made. */
	public static void changeScene(final String type, final String name, final boolean release, final Object[] args) {
		stack.clear();
		stack.add(0, makeScene(type, name, args));
		SceneHandler.currentScene = stack.get(stack.size() - 1);
	}

	public static void openScene(final String type, final String name) {
		openSceneWithArgs(type, name, new Object[0]);
	}

	public static void openSceneWithArgs(final String type, final String name, final Object[] args) {
		stack.add(makeScene(type, name, args));
		SceneHandler.currentScene = stack.get(stack.size() - 1);
	}

	public static void closeScene(final int id) {
		stack.remove(getScene((byte)id));
		SceneHandler.currentScene = stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** The topmost open scene of that id, else null. */
	public static Node getScene(final byte id) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).id == id) {
				return stack.get(i);
			}
		}
		return null;
	}

	private static Node makeScene(final String type, final String name, final Object[] args) {
		for (final String line : ResourceLoader.readText("scenes.txt").split("\n")) {
			final String[] words = line.trim().split(" ");
			if (!words[0].equals(name)) {
				continue;
			}
			final Node root = type != null ? handler.createNode(null, type) : new Node(null);
			root.name = name;
			root.id = Byte.parseByte(words[1]);
			for (int i = 2; i < words.length; i++) {
				final Matcher m = CHILD.matcher(words[i]);
				m.matches();
				final boolean label = "Label".equals(m.group(2));
				final Node child = m.group(2) == null || label ? new Node(root) : handler.createNode(root, m.group(2));
				child.view = label ? new LabelView() : new AnimView();
				child.name = m.group(1);
				child.action = m.group(3) == null ? 0 : Byte.parseByte(m.group(3));
				child.target = m.group(4);
				root.addChild(child);
			}
			handler.onSceneInit(root);
			if (args.length > 0) {
				handler.onSceneInitWithArgs(root, args);
			}
			return root;
		}
		throw new IllegalArgumentException("no scene " + name);
	}
}

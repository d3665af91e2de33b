package com.dorrotec.DeathSniper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrotec.DeathSniper.game.GameData;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;
import com.hlge.lib.node.SceneHandler;
import com.hlge.lib.scene.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start: builds GameApp and, for each word of the property "touch", touches that button of the
 * current scene ("name", or "name#i" for the i-th child of that name) or leaves the app and comes
 * back ("home"); then lets one second pass and prints the current scene.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/** The child of the current scene named by a word, "name" or "name#i", else null. */
	static Node find(final String word) {
		final String[] parts = word.split("#");
		int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
		for (final Node child : SceneHandler.currentScene.children) {
			if (parts[0].equals(child.name) && index-- == 0) {
				return child;
			}
		}
		return null;
	}

	/** Does one word and lets a second pass; false when the current scene has no such button. */
	static boolean press(final ActivityController<GameApp> app, final String word) {
		final Node node = find(word);
		if (word.equals("home")) {
			app.pause().resume();
		}
		else if (node != null) {
			SceneManager.handler.touch(node);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return node != null || word.equals("home");
	}

	static String describe() {
		final Node scene = SceneHandler.currentScene;
		final StringBuilder line = new StringBuilder(scene.name + " (" + scene.id + ") coins " + GameData.getCoins());
		for (final Node child : scene.children) {
			if (child.visible && child.view instanceof LabelView) {
				line.append(" | ").append(child.name).append(' ').append(((LabelView)child.view).text);
			}
			else if (child.visible && child.params != null) {
				line.append(" | ").append(child.name).append(' ').append(Arrays.toString(child.params));
			}
		}
		return line.toString();
	}

	@Test
	public void play() {
		final ActivityController<GameApp> app = Robolectric.buildActivity(GameApp.class).setup();
		System.out.println("start: " + describe());
		for (final String word : System.getProperty("touch", "").trim().split("\\s+")) {
			if (word.isEmpty()) {
				continue;
			}
			final String scene = SceneHandler.currentScene.name;
			System.out.println(word + ": " + (press(app, word) ? describe() : scene + " has no " + word));
		}
	}
}

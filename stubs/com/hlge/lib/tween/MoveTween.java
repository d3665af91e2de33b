/*
 * Stand-in for the 2D engine's move tween: after the duration, on the main looper, the node takes its
 * end position and the listener runs. Nothing is drawn in between.
 */
package com.hlge.lib.tween;

import android.os.Handler;
import android.os.Looper;

import com.hlge.lib.node.Node;

public class MoveTween {
	private TweenListener	listener	= null;

	public static MoveTween to(final Node node, final float x, final float y, final float seconds) {
		final MoveTween tween = new MoveTween();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				node.x = x;
				node.y = y;
				if (tween.listener != null) {
					tween.listener.onTweenFinished();
				}
			}
		}, (long)(seconds * 1000));
		return tween;
	}

	public MoveTween setListener(final TweenListener listener) {
		this.listener = listener;
		return this;
	}
}

/*
 * Stand-in for the 2D engine's scale tween: after 0.2 s, on the main looper, the node takes its end
 * scale and the listener runs. Nothing is drawn in between.
 */
package com.hlge.lib.tween;

import android.os.Handler;
import android.os.Looper;

import com.hlge.lib.node.Node;

public class ScaleTween {
	private TweenListener	listener	= null;

	public static ScaleTween to(final Node node, final float sx, final float sy) {
		final ScaleTween tween = new ScaleTween();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				node.scaleX = sx;
				node.scaleY = sy;
				if (tween.listener != null) {
					tween.listener.onTweenFinished();
				}
			}
		}, 200);
		return tween;
	}

	public ScaleTween setListener(final TweenListener listener) {
		this.listener = listener;
		return this;
	}
}

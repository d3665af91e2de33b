/* Stand-in for the 2D engine's tween callback. */
package com.hlge.lib.tween;

public interface TweenListener {
	void onTweenFinished();
}

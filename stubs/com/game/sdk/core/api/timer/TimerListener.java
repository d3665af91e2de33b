/* Stand-in for the SDK's timer callback. */
package com.game.sdk.core.api.timer;

public interface TimerListener {
	void onTimer(int id, Object data);
}

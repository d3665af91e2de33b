/* Stand-in for the ads SDK's ad kinds and places. */
package com.game.sdk.core.api.ad;

public interface IAd {
	enum AD_POS {
		MIDDLE_BOTTOM, MIDDLE_TOP, LEFT_BOTTOM, GAME_PASSLEVEL, GAME_CUSTOM
	}

	enum AD_MODE {
		BANNER
	}
}

/* Stand-in for the ads SDK's entry point: ads and the free-coin offer are not rebuilt; it logs and grants nothing. */
package com.game.sdk.core.api;

import android.util.Log;

import com.game.sdk.core.api.ad.IAd;

public class Facade {
	private static final Facade	instance	= new Facade();

	public static Facade Instance() {
		return instance;
	}

	public void showAd(final IAd.AD_MODE mode, final IAd.AD_POS pos) {
		Log.i("Facade", mode + " ad at " + pos);
	}

	public void showFreeCoin() {
		Log.i("Facade", "free-coin offer");
	}
}

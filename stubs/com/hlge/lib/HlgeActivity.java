/*
 * Stand-in for the 2D engine's activity. Ads and cross-promotion are services that are not
 * rebuilt: asking for them only logs.
 */
package com.hlge.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.game.sdk.core.api.ad.IAd;

public class HlgeActivity extends Activity {

	public static HlgeActivity	instance	= null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void showBannerAd(final IAd.AD_POS pos) {
		Log.i("HlgeActivity", "banner ad at " + pos);
	}

	public void showInterstitialAd(final IAd.AD_POS pos) {
		Log.i("HlgeActivity", "interstitial ad at " + pos);
	}

	public void showMoreGames() {
		Log.i("HlgeActivity", "more games");
	}
}

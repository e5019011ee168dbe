/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it keeps the app's ad
 * calls compiling and running, and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that is never loaded, so show() is never reached.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

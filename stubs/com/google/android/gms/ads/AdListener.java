/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it keeps the app's ad
 * calls compiling and running, and loads no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

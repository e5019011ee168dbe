/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it keeps the app's ad
 * calls compiling and running, and loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it keeps the app's ad
 * calls compiling and running, and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view: it takes no room in the layout and never shows an ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}
}

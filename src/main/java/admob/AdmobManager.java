/*
 * Holds the app's ad state in static fields. inicial builds one interstitial from the ids in
 * Configg and starts loading it, LoadInterstetialAd reloads it and showInterstecial1 shows it,
 * while LoadBanner adds a new smart banner to a given layout. close clears the ids and the
 * Inicialed flag, so the next interstitial call runs inicial again. That call reuses the Context
 * kept in ctx, so an earlier inicial call must have set it.
 */
package admob;

import Config.Configg;

import GameAdapters.GameAdapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garrivan.lockscreen.OnTopService;

public class AdmobManager {

	public static String Interstecial = "";
	public static AdView adView;

	public static InterstitialAd interAd;

	public static String banner = "";
	public static Context ctx;
	public static boolean Inicialed = false;
	public static boolean posisioned = false;
	public static boolean bannerLoaded = false;

	public static AdRequest adRequest2, adRequest;

	/**
	 * The ids are copied from Configg only while Interstecial is empty, which is its state at
	 * start and after close. The method returns true in every case, even when ads are disabled and
	 * nothing is built.
	 */
	public static boolean inicial(Context context) {
		ctx = context;
		if (Configg.EnableAdmob) {
			if (Interstecial == "" || Interstecial.equals("")) {
				Interstecial = Configg.AdmobInterId;
				banner = Configg.AdmobBannerId;
			}
			Log.i(Interstecial, Interstecial);
			Inicialed = true;
		interAd=new InterstitialAd(context);
		interAd.setAdUnitId(Interstecial);
		AdRequest adRequest=new AdRequest.Builder().build();
		interAd.loadAd(adRequest);
		adRequest2=new AdRequest.Builder().build();
		interAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.i("Faild to load","Faild to load ads code :"+errorCode);
				super.onAdFailedToLoad(errorCode);
			}
			@Override
			public void onAdLoaded() {
				Log.i("ads loaded ","ads loaded ");
				super.onAdLoaded();
			}
		});
		Inicialed = true;

		 }
		return true;
	}

	/**
	 * The static adView must already exist here. The banner stays hidden until a load succeeds and
	 * is then made visible. A failed load shows the error code as a toast through GameAdapter.ctx.
	 */
	public static void ShowBanner1() {
		if (Configg.EnableAdmob) {
			RelativeLayout hold = (RelativeLayout) OnTopService.mOverlay
					.findViewById(R.id.adsholder);

			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Toast.makeText(GameAdapter.ctx.getApplicationContext(),
							"error : " + errorCode, 2).show();
				}
			});

		}
	}

	public static void SetBannerDimention() {
		if (Configg.EnableAdmob) {

		}
	}

	/**
	 * Builds the interstitial on demand after a close, or when no inicial call came first. It
	 * requests a new ad only while none is loaded, so repeated calls don't stack requests.
	 */
	public static void LoadInterstetialAd() {
		if (!Inicialed)
			inicial(ctx);
		if (!Configg.EnableAdmob)
			return;
		if (!interAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interAd.loadAd(adRequest);
		
		}
	}

	/**
	 * Shows an ad only on every ShowAdsAfter-th open: with ShowAdsAfter 3, open counts 3, 6 and 9
	 * pass the modulo test. ShowAdsAfter must not be zero, since the modulo would throw
	 * ArithmeticException. If no ad is loaded yet, nothing shows this time, but a load is still
	 * queued for a later open.
	 */
	public static void showInterstecial1() {

		if (Configg.CurentOpenCount % Configg.ShowAdsAfter == 0) {
			if (!Inicialed)
				inicial(ctx);
			if (!Configg.EnableAdmob)
				return;

			if (interAd.isLoaded())
				interAd.show();
			LoadInterstetialAd();
		}

	}

	public static void close() {

		Inicialed = false;
		Interstecial = "";
		banner = "";

	}

	/**
	 * Each call makes a new AdView with the banner id read straight from Configg and adds it to
	 * holder before loading. The load result is only logged. The ctx parameter and the local
	 * adView shadow the static fields, which stay unchanged.
	 */
	public static void LoadBanner(Context ctx, RelativeLayout holder) {
		AdView	 adView =new AdView(ctx);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Configg.AdmobBannerId);
		holder.addView(adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("Faild to load banner ads","Faild to load banner ads"+errorCode);
				super.onAdFailedToLoad(errorCode);
			}
			@Override
			public void onAdLoaded() {
				Log.e("loaded banner ads","loaded banner ads");
				super.onAdLoaded();
				
			}
		});
	}

}

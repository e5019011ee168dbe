package Config;

import android.graphics.Color;

/**
 * App-wide settings, read straight from these static fields.
 */
public class Configg {

	// Raised by one and saved on each lock-screen start.
	public static int CurentOpenCount = 0;
	// Screen-off timeout in milliseconds while the lock shows.
	public static int SleepScreenAfter = 15 * 1000;

	public static boolean EnableAdmob = true;
	// Placeholder ad unit ids.
	public static String AdmobInterId = "interstitial-unit-id";
	public static String AdmobBannerId = "banner-unit-id";
	// The interstitial shows on every 3rd opening.
	public static int ShowAdsAfter = 3;

	// How many images/b*.png ship in the assets.
	public static int ButtonsCount = 4;
	// The gallery wallpaper is saved as <external storage>/IOSLockScreen.jpg.
	public static String selectedImageName = "IOSLockScreen";
	public static int CodeTextColor = Color.WHITE;
}

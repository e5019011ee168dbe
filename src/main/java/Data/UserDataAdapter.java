package Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrivan.lockscreen.OnTopService;

/**
 * User settings kept in SharedPreferences as text; LoadPref reads them back as int.
 */
public class UserDataAdapter {

	private static SharedPreferences Prefs(Context ctx) {
		return ctx.getSharedPreferences("UserData", Context.MODE_PRIVATE);
	}

	// 0 when nothing is saved under the key.
	public static int LoadPref(String key, Context ctx) {
		return Integer.parseInt(LoadPrefText(key, ctx));
	}

	// The saved text itself, so a code such as "0123" keeps its leading zero; "0" when none.
	public static String LoadPrefText(String key, Context ctx) {
		return Prefs(ctx).getString(key, "0");
	}

	public static void SavePref(String key, String value, Context ctx) {
		Prefs(ctx).edit().putString(key, value).commit();
	}

	// Records the first lock-screen start, once, through the lock's own context.
	public static void StartFirstUse() {
		if (LoadPref("FirstUse", OnTopService.ctx) == 0) {
			SavePref("FirstUse", "1", OnTopService.ctx);
		}
	}
}

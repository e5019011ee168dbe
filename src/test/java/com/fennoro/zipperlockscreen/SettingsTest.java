/*
 * Robolectric tests of the settings screen. Each test saves prefs, builds BackgroundChanger,
 * clicks its views and types into its passcode dialogs. It then checks the stored prefs, the
 * drawable each toggle shows, toasts, static CodeLayer state, and the next activity or service the
 * screen started.
 */
package com.fennoro.zipperlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.UserDataAdapter;

import Layers.CodeLayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ZalvaBex.GalaxyS7.R;
import com.garrivan.lockscreen.utils.LockscreenService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Takes key and value pairs, saved before the activity is built so it reads them when created.
	 * An odd count makes prefs[i + 1] throw.
	 */
	private BackgroundChanger open(String... prefs) {
		for (int i = 0; i < prefs.length; i += 2)
			UserDataAdapter.SavePref(prefs[i], prefs[i + 1], RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(BackgroundChanger.class).setup().get();
	}

	private int pref(String key) {
		// LoadPref parses the saved text as a number: a missing key reads as 0, and "0000" also
		// reads as 0.
		return UserDataAdapter.LoadPref(key, RuntimeEnvironment.getApplication());
	}

	// Types the code into the newest passcode dialog and presses its positive button.
	private AlertDialog enter(String code) {
		// Each call answers whichever dialog opened last, and returns it so a test can check that
		// a new one followed.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(d).getView()).setText(code);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted by the click, such as the next dialog or a toast, before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return d;
	}

	private int image(Activity a, int id) {
		// Gives the resource id the drawable was loaded from, so the test can compare it with
		// R.drawable.chek or unchek.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Builds the target with the captured intent, so it sees what the caller sent.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Test
	public void opensSettings() {
		BackgroundChanger a = open();
		RelativeLayout ads = (RelativeLayout) a.findViewById(R.id.adsholder);
		// The banner is expected as the first child of the ads holder.
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// Opening the settings is expected to start LockscreenService.
		assertEquals(LockscreenService.class.getName(),
				shadowOf(a).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.unchek, image(a, R.id.enable_lock_btn));
	}

	@Test
	public void togglesTheLock() {
		BackgroundChanger a = open();
		a.findViewById(R.id.enable_lock_btn).performClick();
		// The lock switch stores 10 in "active" for on and 5 for off.
		assertEquals(10, pref("active"));
		assertEquals(R.drawable.chek, image(a, R.id.enable_lock_btn));
		// The passcode switch is usable only while the lock is on.
		assertTrue(a.findViewById(R.id.EnablePassCode).isEnabled());
		a.findViewById(R.id.enable_lock_btn).performClick();
		assertEquals(5, pref("active"));
		assertEquals(R.drawable.unchek, image(a, R.id.enable_lock_btn));
		assertFalse(a.findViewById(R.id.EnablePassCode).isEnabled());
	}

	@Test
	public void setsAPasscode() {
		// "active" set to 10, so the passcode switch starts enabled.
		BackgroundChanger a = open("active", "10");
		a.findViewById(R.id.EnablePassCode).performClick();
		enter("4321");
		// The second entry confirms the first.
		enter("4321");
		assertEquals(4321, pref("pscd"));
		// The static keypad code is expected to follow the saved one.
		assertEquals("4321", CodeLayer.passCode);
		assertEquals(R.drawable.chek, image(a, R.id.EnablePassCode));
	}

	@Test
	public void aShortOrUnconfirmedPasscodeAsksAgain() {
		BackgroundChanger a = open("active", "10");
		a.findViewById(R.id.EnablePassCode).performClick();
		// Two digits are too few, so a toast shows and the dialog opens again.
		AlertDialog first = enter("12");
		assertEquals("The PassCode must contains 4 digits", ShadowToast.getTextOfLatestToast());
		// The entry after the short code goes to a new dialog.
		assertNotSame(first, enter("1234"));
		// A confirmation that differs from "1234" is rejected.
		enter("1235");
		assertEquals("The PassCodes are not the same ,  try again", ShadowToast.getTextOfLatestToast());
		assertEquals(10, pref("pscd"));
		enter("5555");
		// A fresh matching pair after the mismatch is accepted.
		enter("5555");
		assertEquals(5555, pref("pscd"));
	}

	@Test
	public void changesThePasscode() {
		// A code is already saved, so changing it first asks for the current one.
		BackgroundChanger a = open("active", "10", "pscd", "1234");
		a.findViewById(R.id.change_password).performClick();
		enter("1111");
		assertEquals("Wrong PassCode , Try again !", ShadowToast.getTextOfLatestToast());
		enter("1234");
		// After the right current code, the new code is asked for and confirmed.
		enter("5678");
		enter("5678");
		assertEquals(5678, pref("pscd"));
		assertEquals("5678", CodeLayer.passCode);
	}

	@Test
	public void turnsThePasscodeOffOnlyWithTheRightCode() {
		BackgroundChanger a = open("active", "10", "pscd", "1234");
		// No lock is built here, so the static is set by hand to match the saved code.
		CodeLayer.passCode = "1234";
		a.findViewById(R.id.EnablePassCode).performClick();
		enter("9999");
		assertEquals(1234, pref("pscd"));
		enter("1234");
		// The right code turns the passcode off; the pref then reads 0.
		assertEquals(0, pref("pscd"));
		assertEquals("", CodeLayer.passCode);
		// Changing the passcode is disabled while there is none.
		assertFalse(a.findViewById(R.id.change_password).isEnabled());
	}

	@Test
	public void aCodeOfZerosStaysOnAndIsAskedFor() {
		BackgroundChanger a = open("active", "10");
		a.findViewById(R.id.EnablePassCode).performClick();
		enter("0000");
		enter("0000");
		// A second activity reads the saved "0000" as text, four characters long, so it shows the
		// passcode switch as on.
		BackgroundChanger b = open();
		assertEquals(R.drawable.chek, image(b, R.id.EnablePassCode));
		b.findViewById(R.id.EnablePassCode).performClick();
		// An empty entry counts as a wrong code.
		enter("");
		assertEquals("Wrong PassCode , Try again !", ShadowToast.getTextOfLatestToast());
		enter("0000");
		assertEquals(R.drawable.unchek, image(b, R.id.EnablePassCode));
	}

	@Test
	public void picksAWallpaperFromTheApp() {
		BackgroundChanger a = open();
		a.findViewById(R.id.wallpapers).performClick();
		BackgroundChangeFromApp w = follow(a, BackgroundChangeFromApp.class);
		AdapterView<?> list = (AdapterView<?>) w.findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount());
		// Lets the list lay out its rows, so getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(2).performClick();
		// The row's position is saved under "slcimg", and the picker closes.
		assertEquals(2, pref("slcimg"));
		assertTrue(w.isFinishing());
	}

	@Test
	public void picksAWallpaperFromTheGallery() throws Exception {
		BackgroundChanger a = open();
		a.findViewById(R.id.change_wallpapers).performClick();
		// Writes an 8×8 PNG into the cache to hand back as the gallery result.
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(picked));
		// Answers the pick request the activity started with this file's Uri.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "IOSLockScreen.jpg").exists());
		// 100 in "slcimg" marks the gallery picture; LockTest loads it from that file.
		assertEquals(100, pref("slcimg"));
	}

	@Test
	public void aGalleryPickThatCantBeOpenedSavesNothing() {
		BackgroundChanger a = open();
		a.findViewById(R.id.change_wallpapers).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("/nowhere/missing.png"))));
		assertEquals("Couldn't select the image", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "IOSLockScreen.jpg").exists());
		// No key was saved, so the pref reads 0.
		assertEquals(0, pref("slcimg"));
	}

	@Test
	public void picksTheKeypadButtonImage() {
		BackgroundChanger a = open();
		a.findViewById(R.id.change_icons).performClick();
		ChangeIconActivity c = follow(a, ChangeIconActivity.class);
		AdapterView<?> grid = (AdapterView<?>) c.findViewById(R.id.gridView1);
		// Four choices, as Configg.ButtonsCount gives.
		assertEquals(4, grid.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		grid.getChildAt(2).performClick();
		// The grid position is saved under "slctdBtn".
		assertEquals(2, pref("slctdBtn"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void opensThePublishersAppsInTheStore() {
		BackgroundChanger a = open();
		a.findViewById(R.id.more_apps).performClick();
		MoreAppsActivity m = follow(a, MoreAppsActivity.class);
		// The activity is expected to open a view intent to the store page and then finish.
		Intent store = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:ZalvaBex", store.getDataString());
		assertTrue(m.isFinishing());
	}
}

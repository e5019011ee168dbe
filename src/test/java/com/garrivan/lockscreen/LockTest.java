/*
 * Robolectric tests of the lock itself. screenOff saves prefs, creates LockscreenService and
 * broadcasts screen-off. It then builds OnTopService from the intent the receiver started, if one
 * was started. Gestures are sent as MotionEvents to GameAdapter.view. idle moves the main looper's
 * clock on, so fades, timers and closing run before the asserts. Tests check the overlay's
 * attachment, Media_2 bitmaps, the keypad's alpha and pins, and what opens after unlocking.
 */
package com.garrivan.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Screen;

import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import Media.Media_2;

import Shapes.Uimage;
import Shapes.Urect;

import UiObjects.IphoneBtn;

import admob.AdmobManager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.ZalvaBex.GalaxyS7.R;
import com.fennoro.zipperlockscreen.ChangeIconActivity;
import com.garrivan.lockscreen.utils.LockscreenService;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockTest {

	private Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stays null when the screen-off starts no lock service.
	 */
	private OnTopService lock;

	@Before
	public void noLockYet() {
		// Reset before each test, so closed() and the camera check start with no overlay and the
		// flag off.
		OnTopService.mOverlay = null;
		OnTopService.OpenCameraWhenClose = false;
	}

	// Turns the screen off with the given prefs saved, as the host would: LockscreenService listens,
	// and the service the receiver asks for is started.
	private void screenOff(String... prefs) {
		for (int i = 0; i < prefs.length; i += 2)
			UserDataAdapter.SavePref(prefs[i], prefs[i + 1], app);
		// Creating the service registers the screen on and off receiver.
		Robolectric.buildService(LockscreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Zero delay runs the queued broadcast without moving the clock on.
		idle(0);
		Intent started = shadowOf(app).getNextStartedService();
		// Null when the lock is switched off, for example with "active" at 5.
		if (started != null)
			lock = Robolectric.buildService(OnTopService.class, started).create().startCommand(0, 1).get();
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(double downX, double y, double upX) {
		// Arguments: down time, event time, action, x, y and meta state. x and y are view pixels,
		// and down comes before up, as GameView pairs them.
		GameAdapter.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) downX, (float) y, 0));
		GameAdapter.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) upX, (float) y, 0));
	}

	private void tap(Urect s) {
		// The keys, the keypad and the lock layer all sit at (0, 0) in their parents, so a box's
		// centre is also its screen point.
		touch(s.x + s.width / 2, s.y + s.height / 2, s.x + s.width / 2);
	}

	private IphoneLockLayer lockLayer() {
		// Index 0, since StartGame adds the lock layer first.
		return (IphoneLockLayer) GameAdapter.Scene.Children.get(0);
	}

	private void slide(double part) {
		Urect s = lockLayer().Slide;
		// Presses 2 pixels inside the slide and releases part of its width further right; for a
		// 224-wide slide, 0.6 moves 134 pixels and clears the 112 needed.
		touch(s.x + 2, s.y + s.height / 2, s.x + 2 + s.width * part);
		// One second covers the 300 ms keypad fade and the closing.
		idle(1000);
	}

	private void type(String code) {
		for (char c : code.toCharArray())
			for (Urect k : CodeLayer.Holder.Children)
				if (k instanceof IphoneBtn && ((IphoneBtn) k).number.equals("" + c))
					tap(k);
		idle(1000);
	}

	private boolean closed() {
		// Closed means the overlay has left the window and the service stopped itself.
		return !OnTopService.mOverlay.isAttachedToWindow() && shadowOf(lock).isStoppedBySelf();
	}

	@Test
	public void showsTheLockWithTheChosenImages() {
		screenOff("active", "10", "slcimg", "2", "slctdBtn", "1");
		assertTrue(OnTopService.mOverlay.isAttachedToWindow());
		assertNotNull(OnTopService.mOverlay.findViewById(R.id.btnUnlock));
		Bitmap wallpaper = ChangeIconActivity.getBitmapFromAsset(app, "images/n2.jpg");
		// "slcimg" 2 is expected to load images/n2.jpg, and "slctdBtn" 1 to load b1.png.
		assertTrue(Media_2.SelectedBg.sameAs(wallpaper));
		assertTrue(Media_2.Btn.sameAs(ChangeIconActivity.getBitmapFromAsset(app, "images/b1.png")));
		Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// Draws one frame into a 100×100 bitmap and compares a pixel near its top-left with the
		// wallpaper asset.
		GameAdapter.view.draw(new Canvas(frame));
		assertEquals(wallpaper.getPixel(5, 5), frame.getPixel(5, 5));
	}

	@Test
	public void showsTheLockWithAGalleryWallpaper() throws Exception {
		File saved = new File(Environment.getExternalStorageDirectory(), "IOSLockScreen.jpg");
		FileOutputStream out = new FileOutputStream(saved);
		// Saved where Configg.selectedImageName points, since "slcimg" 100 selects this file.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		screenOff("active", "10", "slcimg", "100");
		assertTrue(OnTopService.mOverlay.isAttachedToWindow());
		assertTrue(Media_2.SelectedBg.sameAs(BitmapFactory.decodeFile(saved.getPath())));
	}

	@Test
	public void noLockWhileItIsOff() {
		screenOff("active", "5");
		assertNull(lock);
	}

	@Test
	public void aSlideUnlocksAndAShortOneDoesNot() {
		screenOff("active", "10");
		// A drag of 0.3 of the width is too short and leaves the lock up; a drag of 0.6 unlocks.
		slide(0.3);
		assertTrue(OnTopService.mOverlay.isAttachedToWindow());
		slide(0.6);
		assertTrue(closed());
		// The opening count starts with no key, so it reads 1 after this run.
		assertEquals(1, UserDataAdapter.LoadPref("OpensCount", app));
	}

	@Test
	public void theUnlockButtonUnlocks() {
		screenOff("active", "10");
		OnTopService.mOverlay.findViewById(R.id.btnUnlock).performClick();
		idle(1000);
		assertTrue(closed());
	}

	@Test
	public void withAPasscodeTheSlideShowsTheKeypadAndTheRightCodeUnlocks() {
		screenOff("active", "10", "pscd", "2580");
		// The keypad starts hidden, at alpha 0.
		assertEquals(0, CodeLayer.Holder.getAlpha());
		slide(0.6);
		assertEquals(255, CodeLayer.Holder.getAlpha());
		// The "0" key is the keypad's last child; its bottom must stay above the slide.
		Urect zero = CodeLayer.Holder.Children.get(CodeLayer.Holder.Children.size() - 1);
		assertTrue(zero.y + zero.height <= lockLayer().Slide.y);
		type("2580");
		assertTrue(closed());
	}

	@Test
	public void aCodeStartingWithZeroIsAskedFor() {
		// Saved as text, so the leading zero is kept and the keypad asks for four digits.
		screenOff("active", "10", "pscd", "0123");
		slide(0.6);
		assertFalse(closed());
		type("0123");
		assertTrue(closed());
	}

	@Test
	public void fourWrongDigitsEmptyThePinsAndKeepTheLock() {
		screenOff("active", "10", "pscd", "2580");
		slide(0.6);
		type("258");
		// The four pins are the keypad's first children, so index 2 is the third pin.
		Uimage pin = (Uimage) CodeLayer.Holder.Children.get(2);
		assertSame(Media_2.PinFull, pin.image);
		// The fourth digit makes 2581, which is wrong, so every pin empties.
		type("1");
		assertSame(Media_2.PinEmpty, pin.image);
		assertFalse(closed());
	}

	@Test
	public void aCallOrAnAlarmShowsTheKeypad() {
		screenOff("active", "10", "pscd", "2580");
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(200);
		// The keypad is still hidden 200 ms after the ring, and shown by one second.
		assertEquals(0, CodeLayer.Holder.getAlpha());
		idle(800);
		assertEquals(255, CodeLayer.Holder.getAlpha());

		// Hidden again by hand, so the alarm broadcast is checked on its own.
		CodeLayer.Holder.setAlpha(0);
		app.sendBroadcast(new Intent("com.sonyericsson.alarm.ALARM_ALERT"));
		idle(1000);
		assertEquals(255, CodeLayer.Holder.getAlpha());

		type("2580");
		assertTrue(closed());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(1000);
		assertEquals(0, CodeLayer.Holder.getAlpha());
	}

	@Test
	public void theCameraIconUnlocksThenOpensTheCamera() {
		screenOff("active", "10");
		tap(lockLayer().Camera);
		idle(1000);
		assertTrue(closed());
		// The camera is expected to open only after the lock has closed.
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void imagesOfEitherShapeAreCroppedInsideTheSource() {
		// Sets the statics that Media_2 reads without starting a lock: a 320×470 screen.
		GameAdapter.ctx = app;
		Screen.Width = 320;
		Screen.Height = 470;
		Bitmap wide = Media_2.FixImageResolution2(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		assertEquals(136, wide.getWidth());
		// The expected 136 is 200 × 320 / 470 rounded down, so the crop keeps the screen's shape
		// inside the 400×200 source.
		assertEquals(200, wide.getHeight());
		Bitmap square = Media_2.FixImageResolution(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());
	}

	@Test
	public void theInterstitialIsLoadedOnEveryThirdOpening() {
		// One earlier opening is saved, so this unlock makes two and the interstitial is kept.
		screenOff("active", "10", "OpensCount", "1");
		InterstitialAd before = AdmobManager.interAd;
		slide(0.6);
		assertSame(before, AdmobManager.interAd);
		// "active" is still saved, and the count is set so the next unlock makes three, which
		// Configg.ShowAdsAfter calls for a new interstitial.
		screenOff("OpensCount", "2");
		slide(0.6);
		assertNotSame(before, AdmobManager.interAd);
		assertNotNull(AdmobManager.interAd);
	}
}

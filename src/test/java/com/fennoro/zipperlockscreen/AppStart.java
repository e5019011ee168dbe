/*
 * A JUnit test run under Robolectric with native graphics, so drawing views yields real pixels. It
 * drives the app as the system would: it builds the settings activity, turns the lock on, and
 * starts the service that activity asked for. It then sends screen-off and starts the lock service
 * that the receiver asked for.
 */
package com.fennoro.zipperlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ZalvaBex.GalaxyS7.R;
import com.garrivan.lockscreen.OnTopService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): Robolectric hosts the app. It opens the launcher activity, switches the lock
 * on, turns the screen off, and saves a picture of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setup takes the activity through create, start and resume, so its views are laid out.
		BackgroundChanger settings = Robolectric.buildActivity(BackgroundChanger.class).setup().get();
		settings.findViewById(R.id.enable_lock_btn).performClick();
		save(settings.getWindow().getDecorView(), "target/settings.png");

		// The host starts the services the app asks for.
		Robolectric.buildService(com.garrivan.lockscreen.utils.LockscreenService.class,
				shadowOf(settings).getNextStartedService()).create();
		// Delivered to the receiver that LockscreenService registered in onCreate.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Runs the queued broadcast, so the lock service's start request is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		// startCommand(0, 1) passes flags 0 and start id 1.
		Robolectric.buildService(OnTopService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// Advances the clock half a second, so the lock has time to draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		save(OnTopService.mOverlay, "target/lock.png");
	}

	private void save(View v, String path) throws Exception {
		// The view must be laid out, since a zero width or height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		FileOutputStream out = new FileOutputStream(path);
		// PNG is lossless, so the quality argument has no effect.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + new File(path).getAbsolutePath());
	}
}

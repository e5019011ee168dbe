/*
 * Service that shows the lock screen as a full-screen system overlay window and later removes it.
 * StartLockScreen starts the service only while no overlay is marked visible. onStartCommand
 * inflates the layout, adds it to the window manager, registers the alarm receiver and the
 * call-state listener, bumps the stored open count and starts the game scene. CloseSevice animates
 * the layers out and, once a Timer finishes, runs ApplyClosingScript on the main thread; that
 * undoes those steps, restores the user's screen-off timeout and may show an interstitial.
 * EmergencyClose does the same teardown at once, without animation or ads.
 */
package com.garrivan.lockscreen;

import Animations.Fade;
import Animations.ScaleViewAnimation;

import Config.Configg;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Timer;

import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import Tools.UdeviceControler;

import Transition.Transition_Type;

import admob.AdmobManager;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ZalvaBex.GalaxyS7.R;

import java.util.ArrayList;
import java.util.List;

public  class OnTopService extends Service {

	WindowManager mWindowManager;
	public static OnTopService service = null;

	boolean isRuning = true;
	public static boolean Active = false;
	public static boolean IsVisible = false;
	public static Context ctx;

	public final static String ALARM_ALERT_ACTION = "com.android.deskclock.ALARM_ALERT";
	public final static String ALARM_DISMISS_ACTION = "com.android.deskclock.ALARM_DISMISS";
	public final static String ALARM_DONE_ACTION = "com.android.deskclock.ALARM_DONE";
	public final static String ALARM_SNOOZE_ACTION = "com.android.deskclock.ALARM_SNOOZE";

	public static boolean OpenCameraWhenClose = false;
	// The call listener and the user's own screen-off timeout, both given back on closing.
	private StateListener phoneStatelistener;
	private int UserSleepTime;

	/**
	 * On an incoming ring, shows the passcode layer once a Timer finishes; going off-hook does
	 * nothing.
	 */
	private class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				Timer t = new Timer(300, 0);
				t.start();
				t.OnTimerFinishCounting(new Timer.TimerFinishListner() {
					
					@Override
					public void DoWork(Timer t) {
						IphoneLockLayer.ShowPasscode();
					}
				});
				Log.i("Incoming call", "Incoming call");
				break;
			}
		}

	}

	/**
	 * Every registered alarm action, whether alert, dismiss, done or snooze, brings up the
	 * passcode layer once the timer finishes; the action name is only logged.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Timer t = new Timer(300, 0);
			t.start();
			t.OnTimerFinishCounting(new Timer.TimerFinishListner() {

				@Override
				public void DoWork(Timer t) {
					IphoneLockLayer.ShowPasscode();
				}
			});
			Log.i("Alarm", "Alarm :" + action);

		}

	};
	public static RelativeLayout mOverlay;
	public static List<String> alarmPackages = new ArrayList<String>();

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		disableKeyguard();
	}

	private void LoadUserData() {

		// Increments the saved open count, e.g. a stored 4 becomes 5 and is written back.
		// showInterstecial1 later uses this count to decide whether an ad shows on close.
		Configg.CurentOpenCount = UserDataAdapter.LoadPref("OpensCount", this);
		Configg.CurentOpenCount++;
		UserDataAdapter.SavePref("OpensCount", Configg.CurentOpenCount + "",
				this);
	}

	private void InitialWindowAndObjects() {

		// / inicialise vars

		ctx = this;
		service = this;

		// / end inicialisation

		// / setup lockscreen window settings
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				LayoutParams.TYPE_SYSTEM_ERROR,
				LayoutParams.FLAG_DISMISS_KEYGUARD
						| LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| LayoutParams.FLAG_FULLSCREEN
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);

		// Writes the system screen-off timeout, which needs the WRITE_SETTINGS permission or
		// putInt throws SecurityException. The user's own value is kept to restore on closing.
		UserSleepTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000);
		SleepScreenAfter(Configg.SleepScreenAfter);

		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		params.gravity = Gravity.TOP;

		// ///// end setup lockScreen settings

		LayoutInflater inflater;

		if (ctx == null) {
			Log.i("ctx is null", "ctx is null");
		} else {

			try {
				inflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			} catch (Exception e) {
				Log.i("Probleem a3chiri", "Probleem a3chiri");
				return;
			}
			mOverlay = (RelativeLayout) inflater.inflate(
					R.layout.activity_lockscreen, null);

			mWindowManager = (WindowManager) ctx
					.getSystemService(Context.WINDOW_SERVICE);
			// mOverlay is static, so StartLockScreen and AdmobManager.ShowBanner1 read the view
			// this instance added.
			mWindowManager.addView(mOverlay, params);

			ManageAlarmEvents();

			Button b = (Button) mOverlay.findViewById(R.id.btnUnlock);
			b.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CloseSevice();
				}
			});
			GameAdapter.StartGame(ctx);

			LoadUserData();

			Log.i("service Command finished", "service Command finished");
			TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			phoneStatelistener = new StateListener();
			// The listener is kept in a field so both close paths can pass the same object with
			// LISTEN_NONE.
			mgr.listen(phoneStatelistener, PhoneStateListener.LISTEN_CALL_STATE);
			UserDataAdapter.StartFirstUse();

		}

	}

	/**
	 * The scale and fade animations run alongside the timer. Posting the closing script to the
	 * main looper makes the window removal, unregister and ad calls run on the main thread,
	 * whatever thread the Timer calls back on.
	 */
	public void CloseSevice() {
		new ScaleViewAnimation(CodeLayer.Holder, 1.0, 1.0, 3.0, 3.0, 200.0,
				Transition_Type.easeInQuad, 0);
		new Fade(CodeLayer.Holder, CodeLayer.Holder.getAlpha(), 0.0, 180.0,
				Transition_Type.Special4, 0);
		new Fade(GameAdapter.Scene, GameAdapter.Scene.getAlpha(), 0.0, 300.0,
				Transition_Type.Special4, 100);

		Timer t = new Timer(300, 0);

		t.OnTimerFinishCounting(new Timer.TimerFinishListner() {

			@Override
			public void DoWork(Timer t) {
				Handler mainHandler = new Handler(service.getMainLooper());

				Runnable myRunnable = new Runnable() {
					@Override
					public void run() {
						ApplyClosingScript();
					}
				};

				mainHandler.post(myRunnable);

			}
		});
		// The listener is attached before start, so the finish callback can't be missed.
		t.start();

	}

	/**
	 * Swallows the failure when the overlay isn't attached, for example on a second removal.
	 */
	public void removeView() {
		try {
			mWindowManager.removeView(mOverlay);
		} catch (Exception e) {
			Log.i("cant delete mOverlay", "cant delete mOverlay");
		}
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException if the receiver isn't registered, so this
	 * must run only once per started overlay. The overlay is removed before the ads run.
	 * showInterstecial1 comes before AdmobManager.close clears the ad ids and the Inicialed flag.
	 */
	public void ApplyClosingScript() {
		SleepScreenAfter(UserSleepTime);

		unregisterReceiver(mReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStatelistener,
				PhoneStateListener.LISTEN_NONE);
		Log.i("Close service called ", "Close service called ");
		GameAdapter.close();

		removeView();

		IsVisible = false;
		if (OpenCameraWhenClose) {

			UdeviceControler.OpenCamera(this);
			OpenCameraWhenClose = false;
		}

		Log.i("ads calling", "ads calling");
		AdmobManager.showInterstecial1();
		AdmobManager.close();
		Log.i("ads script passed", "ads script passed");
		stopForeground(true);
		stopSelf();
		Log.i("last line on closing ", "last line on closing ");
	}

	/**
	 * Same teardown as ApplyClosingScript, but without the animation delay, the interstitial or
	 * the AdmobManager reset.
	 */
	public void EmergencyClose() {
		SleepScreenAfter(UserSleepTime);

		unregisterReceiver(mReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStatelistener,
				PhoneStateListener.LISTEN_NONE);
		GameAdapter.close();
		Log.i("EmergencyClose", "EmergencyClose");
		removeView();
		stopForeground(true);
		stopSelf();
		IsVisible = false;
		if (OpenCameraWhenClose) {

			UdeviceControler.OpenCamera(this);
			OpenCameraWhenClose = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Turns off the system keyguard through a local KeyguardLock, so the overlay stands in for it.
	 */
	private void disableKeyguard() {
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("IN");
		kl.disableKeyguard();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		InitialWindowAndObjects();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * service must have been set by a started instance, or this throws NullPointerException.
	 */
	public static void Close() {
		service.CloseSevice();
	}

	/**
	 * A null mOverlay means no overlay was built, so visibility is reset and the service gets
	 * started. IsVisible is set right after startService, before the overlay exists, so a second
	 * call in between doesn't start the service again. The game is then resumed or paused to match
	 * the screen state.
	 */
	public static void StartLockScreen(Context ctx, boolean ScreenOn) {

		if (mOverlay == null)
			IsVisible = false;
		if (!IsVisible) {
			Log.i("Creating service", "Creating service");
			ctx.startService(new Intent(ctx, OnTopService.class));
			Log.i("service created", "service created");
			IsVisible = true;
		}

		if (ScreenOn)
			GameAdapter.Resume();
		else
			GameAdapter.Pause();

	}

	private void ManageAlarmEvents() {

		// The static list isn't cleared first, so each service start appends these actions again.
		alarmPackages.add(ALARM_ALERT_ACTION);
		alarmPackages.add(ALARM_DISMISS_ACTION);
		alarmPackages.add(ALARM_DONE_ACTION);
		alarmPackages.add(ALARM_SNOOZE_ACTION);
		alarmPackages.add("com.android.alarmclock.ALARM_ALERT");
		alarmPackages.add("com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT");
		alarmPackages.add("com.htc.android.worldclock.ALARM_ALERT");
		alarmPackages.add("com.sonyericsson.alarm.ALARM_ALERT");
		alarmPackages.add("zte.com.cn.alarmclock.ALARM_ALERT");
		alarmPackages.add("com.motorola.blur.alarmclock.ALARM_ALERT");

		alarmPackages.add("com.mobitobi.android.gentlealarm.ALARM_INFO");
		
		alarmPackages.add("com.urbandroid.sleep.alarmclock.ALARM_ALERT");
		alarmPackages.add("com.splunchy.android.alarmclock.ALARM_ALERT");
		
		
		IntentFilter s = new IntentFilter(ALARM_ALERT_ACTION);
		for (int i = 0; i < alarmPackages.size(); i++)
			s.addAction(alarmPackages.get(i));

		registerReceiver(mReceiver, s);

	}

	/**
	 * The value is in milliseconds, e.g. 60 * 1000 is one minute.
	 */
	public void SleepScreenAfter(int ms) {
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, ms // 60*1000=1min
		);
	}

}

/*
 * Starts the lock screen through OnTopService on screen-off and screen-on broadcasts, passing true
 * only for screen-on. Any other action is ignored.
 */
package com.garrivan.lockscreen.utils;

import Data.UserDataAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrivan.lockscreen.OnTopService;

public class LockscreenIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            start_lockscreen(context,false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            start_lockscreen(context,true);
        }

    }

    private void start_lockscreen(Context context,boolean ScreenOn) {
        boolean Active = false;
		
		// Only 10 counts as enabled; the settings screen writes 10 to enable the lock and 5 to
		// disable it.
		if(UserDataAdapter.LoadPref("active", context)==10){
			Active = true;
		}
		
		if (Active == true) {
		Log.i("Servece called", "Servece called");
            OnTopService.StartLockScreen(context,ScreenOn);
		}
		else{
			Log.i("lock screen is not active ", "lock screen is not active ");
		}
	
        
    }
}

/*
 * Passes each broadcast it receives to the onConnectivityChanged method of the activity that
 * created it, for the two splash screens and the exit screen.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.ExitActivity;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.FirstSplashActivity;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

    Context hostContext;

    public NetworkChangeReceiver(Context hostContext) {
        this.hostContext = hostContext;
    }

    /**
     * Leaves hostContext null, so onReceive matches no branch and does nothing.
     */
    public NetworkChangeReceiver() {

    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The broadcast's own context and intent are ignored; only the stored host decides which
        // callback runs.
        if (hostContext instanceof FirstSplashActivity) {
            ((FirstSplashActivity) hostContext).onConnectivityChanged();
        } else if (hostContext instanceof SecondSplashActivity) {
            ((SecondSplashActivity) hostContext).onConnectivityChanged();
        } else if (hostContext instanceof ExitActivity) {
            ((ExitActivity) hostContext).onConnectivityChanged();
        }
    }
}

package com.elvoro.vpnproxy.speedvpn.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.elvoro.vpnproxy.speedvpn.ads.SplOpenAds;

/** The exit confirmation over the screen in front: No stays, Yes closes the app. */
public class ExitDialogHelper {
    public static void showExitDialog() {
        final Activity activity = SplOpenAds.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Yes", (dialog, which) -> activity.finishAffinity())
                .show();
    }
}

/*
 * Registers itself on construction in two roles. As activity lifecycle callbacks it tracks
 * currentActivity, the last started or resumed activity, cleared when that one is destroyed. As a
 * process lifecycle observer, its onStart runs when the app returns to the foreground.
 * showAdIfAvailable either starts a load or shows the held ad on currentActivity, and loadAd runs
 * at most one load and never replaces a held ad. appOpenAd, isShowingAd and isLoadingAd are
 * static, so every instance shares them.
 */
package com.elvoro.vpnproxy.speedvpn.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elvoro.vpnproxy.speedvpn.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.manager.AdsManager;

/**
 * Shows an app open ad when the app comes back to the foreground, if one is loaded, and loads one
 * otherwise. Nothing is shown while isShowingAd is set.
 */
public class Vpn_AppOpenManagerNew implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public static boolean isLoadingAd = false;
    public static AppOpenAd appOpenAd = null;
    public final App myApplication;
    public Activity currentActivity;

    public Vpn_AppOpenManagerNew(App myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        showAdIfAvailable();
    }

    public void showAdIfAvailable() {
        if (isShowingAd) {
            return;
        }
        // With no ad held, this call only starts a load; that ad is shown at the next foreground
        // return, not now.
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is cleared before loadAd so that loadAd's held-ad check passes and a
                // new ad loads after each dismissal.
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show drops the ad without loading another; the next foreground return
                // starts that load.
                appOpenAd = null;
                isShowingAd = false;
            }
        });
        // The flag is set before show, so a foreground event while the ad is up returns early
        // instead of showing it again.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    public void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        // Set before the asynchronous load so that a second call returns early; both load
        // callbacks clear it.
        isLoadingAd = true;
        // The application context is enough to load, because an activity is needed only at show;
        // the unit id is AdsManager.openAppAdUnit as it stands at this call.
        AppOpenAd.load(myApplication, AdsManager.openAppAdUnit, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The field is cleared only when the destroyed activity is the held one, so destroying an
        // older screen keeps a newer currentActivity.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}

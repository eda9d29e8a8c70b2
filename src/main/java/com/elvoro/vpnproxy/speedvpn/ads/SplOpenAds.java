/*
 * Loads one app-open ad for the splash screen, shows it, then opens Start_Activity and finishes
 * the splash. If the ad fails to load, a delayed fallback performs the redirect instead. All state
 * is static and shared with V_Splash_Activity. The process ON_START event calls
 * onMoveToForeground, which calls showAdIfAvailable2. With no fresh ad, that calls loadAd, and the
 * load callback calls showAdIfAvailable2 again to show the ad. Dismissing the ad or failing to
 * show it leads to the redirect. The flags isShowingAd, redirected and ispaued stop an ad from
 * showing twice and stop a second redirect.
 */
package com.elvoro.vpnproxy.speedvpn.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.elvoro.vpnproxy.speedvpn.activity.Start_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;

import ads.manager.AdsManager;

import c0.g_2;

import j5.bm;
import j5.cl;
import j5.fl;
import j5.hl;
import j5.mw;
import j5.nn;
import j5.on;
import j5.rk;
import j5.sk;
import j5.xk;
import j5.yf;

import java.util.Date;
import java.util.Objects;

/**
 * Tracks activity lifecycle in order to show open app ads before an activity comes to the
 * foreground.
 */
public class SplOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  /**
   * This holds the latest instance, which the static callbacks use to reach mHandler and runnable.
   * It is reassigned in the constructor, at every activity creation and at every foreground start.
   */
  public  static    SplOpenAds splashOpenAds;
    private static  String LOG_TAG = "SplashAppOpenAdManager---";
    public Handler mHandler = null;
    public static com.elvoro.vpnproxy.speedvpn.App myApplication;

    /**
     * This is cleared by the splash on back press and on destroy, and after the ad is dismissed or
     * fails to show. A null value makes isAdAvailable() false.
     */
    public static AppOpenAd appOpenAd = null;
    public static boolean isLoadingAd = false;
    public static boolean isShowingAd = false;
    /**
     * This is updated at every activity start and resume, so a late load callback shows the ad on
     * whichever activity is in front.
     */
    public static Activity currentActivity;
    /**
     * Holds the milliseconds since the epoch of the last successful load. It stays 0 until an ad
     * loads.
     */
    public static long loadTime = 0;
    public static boolean isFailedtoLoad = false;
    /**
     * This is true between an activity's pause and its next resume. While it is true, the fallback
     * redirect and the redirect after a failed show are both skipped.
     */
    public static boolean ispaued = false;
    public Runnable runnable;
    /**
     * Constructor.
     */
    public SplOpenAds(com.elvoro.vpnproxy.speedvpn.App myApplication,  Activity currentActivity) {
        // Every construction registers one more listener with the application and the process
        // lifecycle, and nothing here removes the earlier ones.
        this.splashOpenAds=  this;
        this.currentActivity =  currentActivity;
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }




    /**
     * Request an ad.
     */

    private static void loadAd(Context hd) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        // The flag is set before the asynchronous request is sent, so repeated calls return at the
        // guard above until a load callback clears it.
        isLoadingAd = true;
        nn builder = new nn();

        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        on request = new on(builder);


        // The request is made for openAppAdUnitPrimary.
        String adUnitId = AdsManager.openAppAdUnitPrimary;
        // The callback is built first and passed with the request below. Its methods run later,
        // when the load finishes.
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        splashOpenAds.appOpenAd = ad;
                        isLoadingAd = false;
                        isFailedtoLoad = false;
                        loadTime = (new Date()).getTime();
                       showAdIfAvailable2(currentActivity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        // Handle the error.
                        isLoadingAd = false;
                        isFailedtoLoad = true;

                        // The handler and runnable are stored on the instance so that
                        // onActivityPaused can cancel them. After 3500 ms the runnable redirects,
                        // but only if neither enabledFlag nor disabledFlag matches "yes", the
                        // splash has not redirected yet, nothing is paused and an activity is
                        // known. It then sets isShowingAd, which blocks any later show.
                        splashOpenAds.mHandler = new Handler();
                        splashOpenAds.runnable =  new Runnable() {
                            @Override
                            public void run() {
                                if (!AdsManager.enabledFlag.matches("yes")) {

                                    if (!V_Splash_Activity.redirected) {

                                        if(!ispaued) {
                                            if(!AdsManager.disabledFlag.matches("yes")) {
                                                if (currentActivity != null) {
                                                    V_Splash_Activity.redirected = true;
                                                    currentActivity.startActivity(new Intent(currentActivity, Start_Activity.class));
                                                    isShowingAd = true;
                                                    currentActivity.finish();
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        };
                        splashOpenAds.mHandler.postDelayed(splashOpenAds.runnable,3500 );



                    }
                };
        // The request uses the Application as its context, not the parameter. Both checks throw
        // before anything is sent if the context or the ad unit id is null.
        Context context = myApplication;
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");


        mw options = new mw();
        rk requestFactory = rk.a;
        // A RemoteException from the request is logged and not rethrown.
        try {
            sk adInfo = sk.g();
            fl adServiceProxy = hl.f.b;
            Objects.requireNonNull(adServiceProxy);
            cl adBuilder = new cl(
                    adServiceProxy, context, adInfo, adUnitId, options, 1);
            bm adLoader = (bm) adBuilder.d(context, false);
            xk vos = new xk(1);
            if (adLoader != null) {
                adLoader.m0(vos);
                adLoader.J1(new yf(loadCallback, adUnitId));
                adLoader.V(requestFactory.a(context, request));
            }

        } catch (RemoteException e) {
            g_2.m("#007 Could not call remote method.", e);
        }

    }


    /**
     * Check if ad exists and can be shown.
     */
    public static boolean isAdAvailable() {

        // An ad counts as fresh for 4 hours after it loads. For example, an ad loaded 3,600,000 ms
        // ago is 1 h old, which is under the 4 h limit, so it is available.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Show the ad if one isn't already showing.
     */

    private static void showAdIfAvailable2(@NonNull Activity activity) {
        // True while an ad shows and after any redirect, so nothing is shown once the splash has been left.
        if (isShowingAd) {
            return;
        }
        // With no fresh ad this starts a load and returns. The load callback calls back into this
        // method once the ad is ready.
        if (!isAdAvailable()) {
            loadAd(activity);
            return;
        }
        splashOpenAds.appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.

                        splashOpenAds.appOpenAd = null;

                        // After dismissal the redirect waits 50 ms. Unlike the failed-show path,
                        // it does not check ispaued or redirected.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.startActivity(new Intent(activity, Start_Activity.class));
                                isShowingAd = true;
                                activity.finish();
                            }
                        }, 50);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        splashOpenAds.appOpenAd = null;
                        // A failed show redirects at once, but only when no activity is paused and
                        // the splash has not already redirected.
                        if (!ispaued && !V_Splash_Activity.redirected) {
                            activity.startActivity(new Intent(activity, Start_Activity.class));
                            isShowingAd = true;
                            activity.finish();
                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown: a foreground start shows no second ad.
                        isShowingAd = true;
                    }
                });
  splashOpenAds.  appOpenAd.show(activity);
    }


    /**
     * Check if ad was loaded more than n hours ago.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Worked example: with loadTime at 0 the difference is the full current time, far over 4 ×
        // 3,600,000 ms, so the result is false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {

        this.splashOpenAds = this;

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        ispaued = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pausing any activity cancels this instance's pending fallback redirect, and the flag
        // blocks the redirect paths until the next resume.
        ispaued = true;
        if (mHandler != null) {
            if (runnable != null) {
                mHandler.removeCallbacks(runnable);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
// This runs at every process ON_START. It tries to show an ad only while the splash has not yet
// redirected.
splashOpenAds = this;
        // Show the ad (if available) when the app moves to foreground.
        if (!V_Splash_Activity.redirected) {
            showAdIfAvailable2(currentActivity);
        }

    }

}

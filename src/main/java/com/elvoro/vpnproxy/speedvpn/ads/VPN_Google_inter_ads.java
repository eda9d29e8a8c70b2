/*
 * Loads and shows AdMob interstitials under static rate limits: a total cap per run, a minimum
 * number of showAdmob calls between shows, and a countdown after each dismissal. showAdmob counts
 * calls and shows a loaded ad when allowed; otherwise it tells the onAdsClose listener to continue
 * at once. If no ad is loaded, it marks a show as waiting so that the load callback can show the
 * ad later. After each ad shows, GoogleIntrestial loads the next one, and the callbacks dismiss
 * the ProgressDialog when a wait ends.
 */
package com.elvoro.vpnproxy.speedvpn.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;

public class VPN_Google_inter_ads {

    public static InterstitialAd admobINter;
    public static boolean intr_failde=false;
    public static boolean intr_loaded=false;
    public static boolean com_inter_mCall=false;
    public static boolean intershow_meth_in_progress = false;
    public static boolean inter_showing=false;
    /**
     * Counts the interstitials shown. Once it equals ginter_max_inter_ads_show, no further ad is
     * loaded or shown.
     */
    public static int Origional_ads_show = 0;

    /**
     * The gap is the number of showAdmob calls required between shows. The countdown is in
     * milliseconds and starts after each dismissal.
     */
    public static int ginter_gapbetweentwointer = 3;
    public static int ginter_max_inter_ads_show = 10;
    public static int ginter_CountDownTimer = 0;
    public static int ComInter_show_Incount_everyOne = 0;
    public static ProgressDialog dialog;
    /**
     * This stays false until the first ad shows. While it is false, each showAdmob call sets
     * adsclick straight to the gap, so the first eligible call can show.
     */
    public static boolean firsttime = false;
    public static boolean isTimer_Completed=true;
    public interface onAdsClose {
        public void Close_IsAds();
    }


    public static onAdsClose onAdsCloseListener;
    /** The screen of the latest showAdmob call: a waiting call's ad shows there. */
    public static Context showContext;
    /**
     * Counts the showAdmob calls since the last show and is reset to 0 when an ad appears.
     */
    public static int adsclick = 0;


    public static void GoogleIntrestial(Context context)
    {

        if (Origional_ads_show == ginter_max_inter_ads_show)
        {
            return;
        }
        // Clearing the failure flag keeps showAdmob from starting a second load while this one is
        // in flight.
        intr_failde=false;
        YandexMetrica.reportEvent("ComInter_load_mathod_call");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest interstialAdRequest = builder.build();

        InterstitialAd.load(context, AdsManager.interstitialAdUnit, interstialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                YandexMetrica.reportEvent("Comintr_Failed_" + loadAdError.getCode());

                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
                admobINter = null;
                intr_failde=true;
                // If a show was waiting and no ad is on screen, the listener is told to continue,
                // so the caller is not left waiting.
                if (!inter_showing)
                {
                    if (intershow_meth_in_progress) {
                        onAdsCloseListener.Close_IsAds();
                    }
                }

                intershow_meth_in_progress=false;
            }
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd ) {
                admobINter = interstitialAd;
                YandexMetrica.reportEvent("Comintr_loaded_success");
                // A waiting show is served as soon as the ad loads, on showContext, which must be
                // an Activity because of the cast.
                if (intershow_meth_in_progress&&AdsShowornot()) {

                    YandexMetrica.reportEvent("ComInter_showing_in_listener");
                    admobINter.show((Activity) showContext);
                }
                admobINter.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        YandexMetrica.reportEvent("ComInter_FailedToShow_" + adError.getCode());
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        }
                        intershow_meth_in_progress=false;
                        admobINter = null;
                        intr_failde=true;
                        onAdsCloseListener.Close_IsAds();


                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal starts the countdown. No ad can show until the countdown
                        // finishes.
                        Vpn_AppOpenManagerNew.isShowingAd=false;
                        YandexMetrica.reportEvent("ComInter_close_math_call");
                        inter_showing=false;
                        onAdsCloseListener.Close_IsAds();
                        starttimner();


                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        YandexMetrica.reportEvent("ComInter_onAdShowed");

                        Vpn_AppOpenManagerNew.isShowingAd=true;
                        Origional_ads_show++;
                        ComInter_show_Incount_everyOne++;
                        YandexMetrica.reportEvent("ComInter_show_Incount_everyOne- " + ComInter_show_Incount_everyOne);
                        adsclick=0;
                        firsttime=true;
                        inter_showing=true;
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        }
                        intershow_meth_in_progress=false;
                        // The next ad is preloaded right away, using the context of the load call
                        // that produced this ad.
                        GoogleIntrestial(context);


                    }

                });
            }
        });
    }

    private static boolean AdsShowornot() {
        // With a gap of 3 and the countdown finished, an adsclick of 2 gives false and an adsclick
        // of 3 gives true.
        return isTimer_Completed&&adsclick >= ginter_gapbetweentwointer;
    }

    public static void showAdmob(Context context, onAdsClose myHandler) {
        onAdsCloseListener = myHandler;
        showContext = context;
if (Origional_ads_show != ginter_max_inter_ads_show) {
    YandexMetrica.reportEvent("Comintr_Show_M_call");
    // Trace with a gap of 3: after a show, adsclick is 0. The next two calls make it 1 and 2 and
    // only close; the third makes it 3 and shows.
    if (firsttime) {
        adsclick = adsclick + 1;
    }else {
        adsclick = ginter_gapbetweentwointer;
    }

    // The loading dialog appears only when this call is allowed to show an ad.
    if (isTimer_Completed&&adsclick >= ginter_gapbetweentwointer) {
        dialog = ProgressDialog.show(context, "Ads is Loading", "Please wait...", true);
    }
    if (admobINter != null) {
        if (AdsShowornot()) {
            YandexMetrica.reportEvent("ComInter_Showing");
            admobINter.show((Activity) context);

        } else {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
            onAdsCloseListener.Close_IsAds();
        }
        // Returning here avoids a second close: the listener was already called, or the ad's
        // dismiss or fail callback will call it.
        return;


    } else {

        if (AdsShowornot()) {
            // The waiting flag defers the close to the load callback. A failed earlier load is
            // retried; otherwise the call waits for the pending load.
            intershow_meth_in_progress=true;

            if (intr_failde){
                YandexMetrica.reportEvent("ComInter_show_mwth_fail");
                GoogleIntrestial(context);
            }else {
                YandexMetrica.reportEvent("ComInter_Progress");
            }
            return;
        } else {
            // No show is allowed right now, so a failed load is only retried for later, and the
            // call falls through to the close below.
            if (intr_failde){
                YandexMetrica.reportEvent("ComInter_show_mwth_fail");
                GoogleIntrestial(context);
            }
        }

    }
}else {
    YandexMetrica.reportEvent("ComIntershowMath_inMaximaAdsowToRetun");

}
        // This is reached when no ad is shown now and no show is waiting, and the caller continues
        // at once.
        onAdsCloseListener.Close_IsAds();


    }
    public static void starttimner() {
        isTimer_Completed=false;
        // isTimer_Completed stays false until onFinish runs. With the default of 0 ms, that
        // happens almost at once.
        new CountDownTimer(ginter_CountDownTimer, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                isTimer_Completed=true;

            }
        }.start();

    }
}

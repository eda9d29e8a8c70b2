/*
 * Shows the splash screen, resets the shared static ad state, restores cached ad unit ids and
 * interstitial limits from preferences, then starts the splash app-open ad flow and two entry
 * animations. onCreate must clear the static fields of VPN_Google_inter_ads, SplOpenAds and
 * Vpn_GetadsKey before it constructs SplOpenAds. That constructor registers for lifecycle events,
 * and those events later load the ad and move on to Start_Activity. The static redirected flag is
 * shared with SplOpenAds. It is cleared here and set once the splash has been left, so the ad
 * callbacks skip a second redirect.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elvoro.vpnproxy.speedvpn.App;
import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata.Vpn_GetadsKey;
import com.elvoro.vpnproxy.speedvpn.ads.SplOpenAds;
import com.elvoro.vpnproxy.speedvpn.ads.VPN_Google_inter_ads;
import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;

import base.BaseActivity;

public class V_Splash_Activity extends BaseActivity {

    /**
     * Set to true by the SplOpenAds fallback runnable when it opens Start_Activity. SplOpenAds
     * reads it to skip another redirect and to skip showing an ad on a foreground start. It is
     * reset to false at each onCreate.
     */
    public static boolean redirected;
    public ImageView titleImage;
    public ImageView logoImage;

    @Override
    public void onBackPressed() {
        ExitDialogHelper.showExitDialog();
        // With the static ad cleared, SplOpenAds.isAdAvailable() returns false, so a later
        // foreground start requests a new ad instead of showing this one.
        SplOpenAds.appOpenAd = null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);


        YandexMetrica.reportEvent("oncreate_splash act", "{\"name\":\"Alice\", \"age\":\"18\"}");

        new AdsManager(this);

        // isConnected is true only when the active network is Wi-Fi or mobile. A null network or
        // any other transport counts as offline. The result only picks the analytics event; the ad
        // flow below runs either way.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;

        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                isConnected = true;
            }
        }

        YandexMetrica.reportEvent(isConnected ? "net_connect_online" : "net_Notconnect_offline");

        // A light status bar draws dark icons, which keeps them visible on the white bar colour
        // set next.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // finally change the color
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // These are per-launch defaults: no interstitials shown yet, a gap of 3 calls, a cap of 10
        // and a 0 ms countdown. They stay in force unless the Override_id branch below replaces
        // them. With firsttime false, the first showAdmob call is allowed to show at once.
        VPN_Google_inter_ads.Origional_ads_show = 0;
        Vpn_AppOpenManagerNew.isShowingAd = true;
        // Clearing this lets SplOpenAds.showAdIfAvailable2 proceed. It becomes true again when an
        // ad shows or when the splash redirects.
        SplOpenAds.isShowingAd = false;
        Vpn_GetadsKey.isloaded_adsid = false;
        VPN_Google_inter_ads.ginter_gapbetweentwointer = 3;
        VPN_Google_inter_ads.ginter_CountDownTimer = 0;
        VPN_Google_inter_ads.ginter_max_inter_ads_show = 10;
        VPN_Google_inter_ads.firsttime = false;
        VPN_Google_inter_ads.isTimer_Completed = true;
        VPN_Google_inter_ads.ComInter_show_Incount_everyOne = 0;
        SplOpenAds.appOpenAd = null;
        redirected = false;
        SplOpenAds.isLoadingAd = false;
        // This must run after the resets above. The constructor stores this activity as
        // currentActivity and registers for activity and process lifecycle events. Its ON_START
        // handler then shows a fresh ad or starts loading one.
        new SplOpenAds(App.getInstance(), this);


        // Cached values are applied only when the "firsttime_load" preference is true. Otherwise
        // the defaults set above stay in place.
        if (AdsManager.fallbackInstance.getBooleanPref(this, "firsttime_load")) {

            Vpn_GetadsKey.A_google_appopen = AdsManager.fallbackInstance.getStringPref(this, "google_appopen");
            Vpn_GetadsKey.A_google_appopensplash = AdsManager.fallbackInstance.getStringPref(this, "google_appopensplash");
            Vpn_GetadsKey.A_google_appopensplash_extra = AdsManager.fallbackInstance.getStringPref(this, "google_splashappopenads_second");
            Vpn_GetadsKey.A_google_interstitial = AdsManager.fallbackInstance.getStringPref(this, "google_interstitial");
            Vpn_GetadsKey.A_google_banner = AdsManager.fallbackInstance.getStringPref(this, "google_banner");
            Vpn_GetadsKey.A_google_banner_main = AdsManager.fallbackInstance.getStringPref(this, "google_banner_main");
            Vpn_GetadsKey.A_google_banner_inline = AdsManager.fallbackInstance.getStringPref(this, "google_banner_inline");
            Vpn_GetadsKey.A_google_banner_exite = AdsManager.fallbackInstance.getStringPref(this, "google_banner_exite");
            AdsManager.nativeAdUnit = AdsManager.fallbackInstance.getStringPref(this, "google_native");
            AdsManager.nativeAdUnit2 = AdsManager.fallbackInstance.getStringPref(this, "google_native_banner");
            AdsManager.nativeAdUnit3 = AdsManager.fallbackInstance.getStringPref(this, "google_native_banner_extra");

            Vpn_GetadsKey.A_ginter_max_inter_ads_show = AdsManager.fallbackInstance.getIntPref(this, "ginter_max_inter_ads_show");
            Vpn_GetadsKey.A_ginter_gapbetweentwointer = AdsManager.fallbackInstance.getIntPref(this, "ginter_gapbetweentwointer");
            Vpn_GetadsKey.A_ginter_CountDownTimer = AdsManager.fallbackInstance.getIntPref(this, "ginter_CountDownTimer");
            Vpn_GetadsKey.A_firsttime = AdsManager.fallbackInstance.getBooleanPref(this, "firsttime");
            Vpn_GetadsKey.A_Override_id = AdsManager.fallbackInstance.getBooleanPref(this, "Override_id");
            // Only when Override_id is true do the cached ids replace AdsManager's ad units and
            // the cached limits replace the interstitial defaults. Otherwise the cached values are
            // only stored in Vpn_GetadsKey.
            if (Vpn_GetadsKey.A_Override_id) {
                AdsManager.openAppAdUnit = Vpn_GetadsKey.A_google_appopen;
                AdsManager.openAppAdUnitPrimary = Vpn_GetadsKey.A_google_appopensplash;
                AdsManager.openAppAdUnitSecondary = Vpn_GetadsKey.A_google_appopensplash_extra;
                AdsManager.interstitialAdUnit = Vpn_GetadsKey.A_google_interstitial;
                AdsManager.interstitialAdUnit1 = Vpn_GetadsKey.A_google_interstitial_extra;
                AdsManager.bannerAdUnit1 = Vpn_GetadsKey.A_google_banner_extra;
                AdsManager.bannerAdUnit = Vpn_GetadsKey.A_google_banner;
                AdsManager.bannerAdUnit3Alt = Vpn_GetadsKey.A_google_banner_inline;
                AdsManager.bannerAdUnit2 = Vpn_GetadsKey.A_google_banner_main;
                AdsManager.bannerAdUnit3 = Vpn_GetadsKey.A_google_banner_exite;
                VPN_Google_inter_ads.ginter_max_inter_ads_show = Vpn_GetadsKey.A_ginter_max_inter_ads_show;
                VPN_Google_inter_ads.ginter_gapbetweentwointer = Vpn_GetadsKey.A_ginter_gapbetweentwointer;
                VPN_Google_inter_ads.ginter_CountDownTimer = Vpn_GetadsKey.A_ginter_CountDownTimer;
                VPN_Google_inter_ads.firsttime = Vpn_GetadsKey.A_firsttime;
            }

        }
        Vpn_GetadsKey.LoadAdsData(this);

        titleImage = findViewById(R.id.img_title);
        logoImage = findViewById(R.id.img_logo);

        /** title animation started**/
        AnimatorSet animatorSet = new AnimatorSet();
        // The title falls from 1000 px above and 50 px to the left while fading in, with all three
        // animations running together for 2 seconds.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(titleImage, "translationY", -1000, 0),
                ObjectAnimator.ofFloat(titleImage, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(titleImage, "translationX", -50, 0)
        );
        animatorSet.setDuration(2 * 1000);
        animatorSet.start();
        /** title animation ended**/

        /** logo animation started**/
        YoYo.with(Techniques.Bounce).duration(3 * 1000).repeat(0).playOn(logoImage);
        /** logo animation ended**/
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static ad here keeps SplOpenAds from showing an ad after the splash is
        // gone.
        SplOpenAds.appOpenAd = null;

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

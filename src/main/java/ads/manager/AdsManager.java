/*
 * Loads and shows Google Mobile Ads banners and interstitials, keeping their progress in static
 * fields that all callers share, and wraps the default SharedPreferences with typed getters and
 * setters. A banner load starts in loadBanner; its listener updates the static banner flags and
 * hands the loaded view to attachBanner, which moves it into a LinearLayout. showInterstitial
 * enforces a show limit, opens a progress dialog, loads an ad with one retry on a second unit, and
 * shows it from the load callback. InterstitialFullScreenCallback then closes the dialog, updates
 * the counters and calls the caller back, and YandexMetrica receives an event at each step.
 */
package ads.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvoro.vpnproxy.speedvpn.model.ServerModel;
import com.yandex.metrica.YandexMetrica;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class AdsManager {

    public static AdsManager instance;
    public static ArrayList<ServerModel> serverModels = new ArrayList<>();
    public static String openAppAdUnitPrimary = "YOUR_AD_UNIT_ID_OPENAPP_1";
    public static String openAppAdUnitSecondary = "YOUR_AD_UNIT_ID_OPENAPP_1";
    public static String openAppAdUnit = "YOUR_AD_UNIT_ID_OPENAPP";
    public static String interstitialAdUnit = "YOUR_AD_UNIT_ID_INTERSTITIAL";
    public static String interstitialAdUnit1 = "YOUR_AD_UNIT_ID_INTERSTITIAL_1";
    public static String bannerAdUnit2 = "YOUR_AD_UNIT_ID_BANNER_2";
    public static String bannerAdUnit3 = "YOUR_AD_UNIT_ID_BANNER_3";
    public static String bannerAdUnit3Alt = "YOUR_AD_UNIT_ID_BANNER_3";
    public static String bannerAdUnit = "YOUR_AD_UNIT_ID_BANNER";
    public static String bannerAdUnit1 = "YOUR_AD_UNIT_ID_BANNER_1";
    public static String nativeAdUnit = "YOUR_AD_UNIT_ID_NATIVE";
    public static String nativeAdUnit2 = "YOUR_AD_UNIT_ID_NATIVE_2";
    public static String nativeAdUnit3 = "YOUR_AD_UNIT_ID_NATIVE_3";
    public static String disabledFlag = "no";
    public static String disabledAppUrl = "";
    public static String enabledFlag = "no";
    /**
     * bannerLoaded and bannerLoading together gate loadBanner, which builds a new AdView only
     * while both are false.
     */
    public static boolean bannerLoaded = false;
    public static boolean bannerLoading = false;
    /**
     * Set when a banner load starts and cleared in e(); onAdClosed makes a new request only after
     * it has been cleared.
     */
    public static boolean bannerRetryPending = false;
    /**
     * Before the first show, showInterstitial forces interstitialLoadCount to
     * minInterstitialCount. After that, each call adds one to a count that
     * onAdShowedFullScreenContent resets to 0.
     */
    public static boolean hasShownInterstitial = false;
    public static int interstitialShowCount = 0;
    /**
     * Once interstitialShowCount equals this value, showInterstitial skips loading; with 3, the
     * call after the third shown ad goes straight to the callback.
     */
    public static int maxInterstitialShows = 3;
    public static int minInterstitialCount = 1;
    /**
     * Callback from the most recent showInterstitial call; InterstitialFullScreenCallback reads it
     * when the ad fails to show or is dismissed.
     */
    public static InterstitialCallback interstitialCallback;
    public static boolean interstitialShowing = false;
    /**
     * 0 on a first load attempt and 1 while retrying with interstitialAdUnit1; it decides whether
     * a failure retries or gives up, and whether a new dialog opens.
     */
    public static int interstitialRetryCount = 0;
    public static InterstitialAd interstitialAd;
    public static int interstitialLoadCount = 0;
    public static ProgressDialog loadingDialog;
    public static AdsManager fallbackInstance;

    public static int userRating;

    public static int screenHeight;
    public static boolean ratingDeclined;

    public SharedPreferences preferences;
    public AdView banner;
    public Context context;

    /**
     * Only sets preferences; context and instance stay unset, so loadBanner and attachBanner rely
     * on an AdsManager built from an Activity.
     */
    public AdsManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Registers this object as the static instance that attachBanner uses to start a load, and
     * keeps the activity as the context for new AdViews.
     */
    public AdsManager(Activity activity) {
        instance = this;
        this.context = activity;
    }

    public static AdsManager getInstance() {
        return fallbackInstance;
    }

    /**
     * True only when an active network exists and is connected or connecting; an exception while
     * reading the connectivity service is printed and counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            networkInfo = null;
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Each pref helper creates the default SharedPreferences on first use if the constructor did
     * not; readers return false, 0 or "" for missing keys.
     */
    public boolean getBooleanPref(Context context, String key) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return this.preferences.getBoolean(key, false);
    }

    public int getIntPref(Context context, String key) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return this.preferences.getInt(key, 0);
    }

    public String getStringPref(Context context, String key) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return this.preferences.getString(key, "");
    }

    /**
     * Writers use commit(), which writes synchronously, so the value is stored when the call
     * returns.
     */
    public void putBooleanPref(Context context, String key, boolean value) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void putIntPref(Context context, String key, int value) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void putStringPref(Context context, String key, String value) {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Calls made while a banner is loaded or loading do nothing.
     */
    public void loadBanner(final String adUnitId, final LinearLayout linearLayout) {
        if (!bannerLoaded && !bannerLoading) {
            bannerLoading = true;
            bannerRetryPending = true;
            this.banner = new AdView(this.context);
            this.banner.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.banner.setAdSize(AdSize.l);
            this.banner.loadAd(adRequest);
            this.banner.setAdListener(new AdListener() {
                // A failed load clears both flags so the next loadBanner call starts over;
                // bannerRetryPending stays true.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsManager.bannerLoaded = false;
                    AdsManager.bannerLoading = false;
                }

                // With a null layout, the loaded banner stays detached until attachBanner is
                // called.
                @Override
                public void e() {
                    AdsManager.bannerLoaded = true;
                    AdsManager.bannerRetryPending = false;
                    LinearLayout layout = linearLayout;
                    if (layout != null) {
                        AdsManager.this.attachBanner(layout);
                    }
                }

                // Clears both flags; a new request, always for bannerAdUnit rather than the unit
                // first passed in, is made only if e() has already cleared bannerRetryPending.
                @Override
                public void onAdClosed() {
                    AdsManager.bannerLoaded = false;
                    AdsManager.bannerLoading = false;
                    if (!AdsManager.bannerRetryPending) {
                        AdsManager.this.loadBanner(AdsManager.bannerAdUnit, linearLayout);
                    }
                }
            });
        }
    }

    /**
     * A view can have only one parent, so the banner is detached from any earlier parent before
     * the layout's children are replaced by it. With no banner yet, a load starts through the
     * static instance, and e() attaches the banner when it arrives.
     */
    public void attachBanner(LinearLayout linearLayout) {
        ViewGroup viewGroup = this.banner;
        if (viewGroup != null) {
            if (viewGroup.getParent() != null) {
                ((ViewGroup) this.banner.getParent()).removeView(this.banner);
            }
            linearLayout.removeAllViews();
            linearLayout.addView(this.banner);
            return;
        }
        instance.loadBanner(bannerAdUnit, linearLayout);
    }

    /**
     * Called when the interstitial flow ends: show limit reached, load skipped, both load attempts
     * failed, show failed, or ad dismissed.
     */
    public interface InterstitialCallback {
        void Close_IsAds();
    }

    public static void showInterstitial(final Context context, final String id, final InterstitialCallback callback) {
        interstitialCallback = callback;
        // Compares with ==, against a count that rises only in onAdShowedFullScreenContent.
        if (interstitialShowCount == maxInterstitialShows) {
            interstitialCallback.Close_IsAds();
            return;
        }

        // Example with minInterstitialCount 1: before any show the count becomes 1 and a load
        // starts; after a show, the reset count of 0 becomes 1 on the next call, so that call
        // loads too.
        if (hasShownInterstitial) {
            interstitialLoadCount++;
        } else {
            interstitialLoadCount = minInterstitialCount;
        }

        if (interstitialLoadCount >= minInterstitialCount) {
            // The dialog opens only on the first attempt, and the retry with the second unit
            // reuses it, as does a request made while one is still showing.
            if (interstitialRetryCount == 0 && (loadingDialog == null || !loadingDialog.isShowing())) {
                loadingDialog = ProgressDialog.show(context, "Ads is Loading", "Please wait...", true);
            }
            YandexMetrica.reportEvent("ComInter_load_mathod_call");

            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous; the dialog stays up until a load or full-screen callback
            // dismisses it.
            InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The event name carries the numeric error code, so code 3 gives
                    // ComInter_failed_3.
                    StringBuilder sb = new StringBuilder();
                    sb.append("ComInter_failed_");
                    sb.append(loadAdError.getCode());
                    YandexMetrica.reportEvent(sb.toString());
                    interstitialAd = null;
                    // First failure retries once with the second interstitial unit
                    if (interstitialRetryCount == 0) {
                        interstitialRetryCount = 1;
                        showInterstitial(context, interstitialAdUnit1, callback);
                    } else if (interstitialRetryCount == 1) {
                        // After the second failure the count returns to 0, so the next call starts
                        // again on the caller's unit and may open a new dialog.
                        interstitialRetryCount = 0;
                        loadingDialog.dismiss();
                        interstitialCallback.Close_IsAds();
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    interstitialAd = loadedAd;
                    interstitialRetryCount = 0;
                    YandexMetrica.reportEvent("ComInter_Loaded_success");
                    YandexMetrica.reportEvent("ComInter_showing_in_listener");
                    // The context is cast to Activity here, so callers must pass an Activity.
                    interstitialAd.show((Activity) context);
                    interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback());
                }
            });
        } else {
            interstitialCallback.Close_IsAds();
        }
    }
}

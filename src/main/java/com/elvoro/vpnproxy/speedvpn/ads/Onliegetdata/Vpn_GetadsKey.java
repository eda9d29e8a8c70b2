/*
 * LoadAdsData reads configUrl on a new thread into a byte buffer and passes the parsed JSON object
 * to store; IO and JSON errors are only logged. store checks every listed key before it writes
 * anything. It then writes the prefs through AdsManager.fallbackInstance, so App.onCreate must
 * already have run. Next it copies the values into the A_ fields and AdsManager's statics, and
 * sets isloaded_adsid last, all from the worker thread.
 */
package com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.manager.AdsManager;

/**
 * Fetches the ad config online, off the main thread, and keeps each value in the prefs the splash
 * reads on the next launch and in the A_ fields, and sets AdsManager's "app disabled" flag and the
 * address its dialog opens. A failed fetch leaves the stored values as they are.
 */
public class Vpn_GetadsKey {
    /** Setting: the address of the ad config. */
    public static String configUrl = "https://ads-config.example/speedvpn/adsconfig.json";
    /**
     * Becomes true only at the end of a store whose key checks all passed, so it stays false after
     * any failed fetch.
     */
    public static boolean isloaded_adsid = false;
    public static String A_google_appopen = "";
    public static String A_google_appopensplash = "";
    public static String A_google_appopensplash_extra = "";
    public static String A_google_interstitial = "";
    /**
     * Both _extra fields start as AdsManager's second ad unit ids, read when this class
     * initialises, and keep them when the JSON has no _extra key.
     */
    public static String A_google_interstitial_extra = AdsManager.interstitialAdUnit1;
    public static String A_google_banner = "";
    public static String A_google_banner_extra = AdsManager.bannerAdUnit1;
    public static String A_google_banner_main = "";
    public static String A_google_banner_inline = "";
    public static String A_google_banner_exite = "";
    public static int A_ginter_max_inter_ads_show;
    public static int A_ginter_gapbetweentwointer;
    public static int A_ginter_CountDownTimer;
    public static boolean A_firsttime;
    public static boolean A_Override_id;

    /**
     * store both checks and saves these keys; the native keys among them are saved only as prefs
     * and have no A_ field here.
     */
    public static final String[] STRING_KEYS = {"google_appopen", "google_appopensplash", "google_splashappopenads_second",
            "google_interstitial", "google_banner", "google_banner_main", "google_banner_inline", "google_banner_exite",
            "google_native", "google_native_extra", "google_native_banner", "google_native_banner_extra"};
    static final String[] INT_KEYS = {"ginter_max_inter_ads_show", "ginter_gapbetweentwointer", "ginter_CountDownTimer"};
    static final String[] BOOLEAN_KEYS = {"firsttime", "Override_id"};

    public static void LoadAdsData(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
                // With both timeouts at 10000 ms, a stalled server ends the thread with a
                // SocketTimeoutException, which is an IOException and is only logged.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // A status of 400 or above makes getInputStream throw, so an error body never
                // reaches store.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // The body is decoded as UTF-8; text that is not a JSON object throws
                // JSONException here.
                store(appContext, new JSONObject(body.toString("UTF-8")));
            } catch (IOException | JSONException e) {
                Log.w("Vpn_GetadsKey", "Ad config not loaded", e);
            }
        }).start();
    }

    static void store(Context context, JSONObject json) throws JSONException {
        // This first pass only validates: each getter throws for a missing key or a value it
        // cannot coerce, before any pref or field is written, so a bad config leaves all stored
        // values as they were.
        for (String key : STRING_KEYS) json.getString(key);
        for (String key : INT_KEYS) json.getInt(key);
        for (String key : BOOLEAN_KEYS) json.getBoolean(key);
        AdsManager prefs = AdsManager.fallbackInstance;
        for (String key : STRING_KEYS) prefs.putStringPref(context, key, json.getString(key));
        for (String key : INT_KEYS) prefs.putIntPref(context, key, json.getInt(key));
        for (String key : BOOLEAN_KEYS) prefs.putBooleanPref(context, key, json.getBoolean(key));
        A_google_appopen = json.getString("google_appopen");
        A_google_appopensplash = json.getString("google_appopensplash");
        A_google_appopensplash_extra = json.getString("google_splashappopenads_second");
        A_google_interstitial = json.getString("google_interstitial");
        // optString keeps the current value when the key is absent; the _extra keys are not in
        // STRING_KEYS, so they are neither required nor saved as prefs.
        A_google_interstitial_extra = json.optString("google_interstitial_extra", A_google_interstitial_extra);
        A_google_banner = json.getString("google_banner");
        A_google_banner_extra = json.optString("google_banner_extra", A_google_banner_extra);
        A_google_banner_main = json.getString("google_banner_main");
        A_google_banner_inline = json.getString("google_banner_inline");
        A_google_banner_exite = json.getString("google_banner_exite");
        A_ginter_max_inter_ads_show = json.getInt("ginter_max_inter_ads_show");
        A_ginter_gapbetweentwointer = json.getInt("ginter_gapbetweentwointer");
        A_ginter_CountDownTimer = json.getInt("ginter_CountDownTimer");
        A_firsttime = json.getBoolean("firsttime");
        A_Override_id = json.getBoolean("Override_id");
        // The disabled flag and its address follow the same rule and keep their current values
        // when the keys are missing.
        AdsManager.disabledFlag = json.optString("app_disabled", AdsManager.disabledFlag);
        AdsManager.disabledAppUrl = json.optString("app_disabled_url", AdsManager.disabledAppUrl);
        // This marks that at least one full config has been stored.
        prefs.putBooleanPref(context, "firsttime_load", true);
        isloaded_adsid = true;
    }
}

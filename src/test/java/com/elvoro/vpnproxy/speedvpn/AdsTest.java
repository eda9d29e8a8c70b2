/*
 * Robolectric tests of the ad flow: AdsManager's interstitials and banner, VPN_Google_inter_ads
 * pacing, the splash and foreground app open ads, and the online ad config. setUp resets TestHost,
 * starts its server and process and lowers minInterstitialCount, so each test begins from the same
 * state. AdStub.fill set to true gives a filled ad, and tests that never set it get no fill.
 * TestHost.idle is used to let that many milliseconds of main-looper time pass, so asynchronous
 * callbacks run before each check.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.elvoro.vpnproxy.speedvpn.activity.Start_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;
import com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata.Vpn_GetadsKey;
import com.elvoro.vpnproxy.speedvpn.ads.SplOpenAds;
import com.elvoro.vpnproxy.speedvpn.ads.VPN_Google_inter_ads;
import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;
import com.google.android.gms.ads.AdStub;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import ads.manager.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts completion callbacks; each test compares it with how many shows, skips or failures it
     * expects.
     */
    private final AtomicInteger closed = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.startServer();
        TestHost.startProcess();
        // A minimum of 1 makes every call eligible to show until a test raises it.
        AdsManager.minInterstitialCount = 1;
    }

    private Start_Activity startScreen() {
        return TestHost.reachStart().get();
    }

    private void interstitial(Activity activity) {
        AdsManager.showInterstitial(activity, AdsManager.interstitialAdUnit, closed::incrementAndGet);
        // 100 ms is enough for a stubbed load, show and close, so each helper call ends with its
        // callback run.
        TestHost.idle(100);
    }

    @Test
    public void interstitialNoFillRetriesWithSecondUnitThenCallsBack() {
        Start_Activity start = startScreen();
        AdsManager.showInterstitial(start, AdsManager.interstitialAdUnit, closed::incrementAndGet);
        assertTrue(AdsManager.loadingDialog.isShowing());
        // Runs one main-looper task at a time, stopping right after the first unit's no fill and
        // before the retry with the second unit completes.
        while (AdsManager.interstitialRetryCount == 0 && closed.get() == 0) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, AdsManager.interstitialRetryCount);
        assertEquals(0, closed.get());
        TestHost.idle(100);
        // After the second unit's no fill, the callback has run once, the retry count is back to 0
        // and the loading dialog is closed.
        assertEquals(1, closed.get());
        assertEquals(0, AdsManager.interstitialRetryCount);
        assertFalse(AdsManager.loadingDialog.isShowing());
    }

    @Test
    public void interstitialShowsThenCountsPacesAndCaps() {
        Start_Activity start = startScreen();
        AdStub.fill = true;
        interstitial(start);
        assertEquals(1, closed.get());
        assertEquals(1, AdsManager.interstitialShowCount);
        assertTrue(AdsManager.hasShownInterstitial);
        assertFalse(AdsManager.loadingDialog.isShowing());

        // With a minimum of 2, the first call only releases the callback and the next one shows,
        // so the show count goes from 1 to 2 over two calls.
        AdsManager.minInterstitialCount = 2;
        interstitial(start);
        assertEquals("paced: no ad, only the callback", 1, AdsManager.interstitialShowCount);
        interstitial(start);
        assertEquals(2, AdsManager.interstitialShowCount);

        // At the cap no loading dialog is created, and nulling the field first tells a new dialog
        // from the old one. closed reaches 4, one for each call, whether shown, paced or capped.
        AdsManager.interstitialShowCount = AdsManager.maxInterstitialShows;
        AdsManager.loadingDialog = null;
        interstitial(start);
        assertNull("capped: no loading dialog", AdsManager.loadingDialog);
        assertEquals(4, closed.get());
    }

    @Test
    public void interstitialThatFailsToShowStillCallsBack() {
        Start_Activity start = startScreen();
        AdStub.fill = true;
        AdsManager.showInterstitial(start, AdsManager.interstitialAdUnit, closed::incrementAndGet);
        // Finishing the screen before the load completes leaves nowhere to show, yet the callback
        // still runs, nothing is counted and the ad is dropped.
        start.finish();
        TestHost.idle(100);
        assertEquals(1, closed.get());
        assertEquals(0, AdsManager.interstitialShowCount);
        assertNull(AdsManager.interstitialAd);
    }

    @Test
    public void bannerLoadsOnceAttachesAndReloadsAfterClose() {
        Start_Activity start = startScreen();
        assertFalse("no fill leaves the banner out", AdsManager.bannerLoaded);
        AdStub.fill = true;
        LinearLayout layout = new LinearLayout(start);
        // A second loadBanner while the first is loading keeps the same AdView instead of starting
        // another.
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit2, layout);
        AdView first = AdsManager.instance.banner;
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit2, layout);
        assertSame("one load at a time", first, AdsManager.instance.banner);
        TestHost.idle(100);
        assertTrue(AdsManager.bannerLoaded);
        assertSame(first, layout.getChildAt(0));

        // Closing the banner swaps in a new AdView on bannerAdUnit, which replaces the old child,
        // so the layout still holds exactly one view.
        first.adListener.onAdClosed();
        assertEquals(AdsManager.bannerAdUnit, AdsManager.instance.banner.adUnitId);
        TestHost.idle(100);
        assertSame(AdsManager.instance.banner, layout.getChildAt(0));
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void googleInterstitialKeepsGapCapAndCooldown() {
        Start_Activity start = startScreen();
        AdStub.fill = true;
        // A 10000 ms cooldown starts after each show, and isTimer_Completed stays false until it
        // passes.
        VPN_Google_inter_ads.ginter_CountDownTimer = 10000;
        VPN_Google_inter_ads.GoogleIntrestial(start);
        TestHost.idle(100);
        VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
        TestHost.idle(100);
        assertEquals(1, VPN_Google_inter_ads.Origional_ads_show);
        assertEquals(1, closed.get());
        assertFalse(VPN_Google_inter_ads.isTimer_Completed);

        // Three calls during the cooldown show nothing.
        for (int call = 0; call < 3; call++) {
            VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
            TestHost.idle(100);
        }
        assertEquals("cooldown: no show", 1, VPN_Google_inter_ads.Origional_ads_show);
        TestHost.idle(10000);
        assertTrue(VPN_Google_inter_ads.isTimer_Completed);
        // Resetting adsclick restarts the gap count, so after the cooldown the first call shows
        // nothing and the third one shows.
        VPN_Google_inter_ads.adsclick = 0;
        VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
        assertEquals("gap: one call is not enough", 1, VPN_Google_inter_ads.Origional_ads_show);
        VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
        VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
        TestHost.idle(100);
        assertEquals(2, VPN_Google_inter_ads.Origional_ads_show);

        // With the cap at 2 and two shows made, the next call releases its callback synchronously,
        // before any idle.
        VPN_Google_inter_ads.ginter_max_inter_ads_show = 2;
        int before = closed.get();
        VPN_Google_inter_ads.showAdmob(start, closed::incrementAndGet);
        assertEquals("capped: released at once", before + 1, closed.get());
    }

    @Test
    public void splashShowsLoadedAppOpenAdThenMovesOn() {
        AdStub.fill = true;
        ActivityController<V_Splash_Activity> splash = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        // After 10 ms the splash ad has been shown and dismissed; 50 ms later the splash has
        // started Start_Activity and is finishing.
        TestHost.idle(10);
        assertNull("shown and dismissed", SplOpenAds.appOpenAd);
        TestHost.idle(50);
        assertEquals(Start_Activity.class.getName(), TestHost.nextStarted(splash.get()).getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashAdOnScreenIsNotShownAgainWhenTheAppComesBack() {
        ActivityController<V_Splash_Activity> splash = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        AdStub.fill = true;
        // Triggers the foreground path by hand, then runs main-looper tasks until an ad is held,
        // at most 100 of them.
        SplOpenAds.splashOpenAds.onMoveToForeground();
        for (int task = 0; task < 100 && SplOpenAds.appOpenAd == null; task++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // The ad is on screen; the user leaves and comes back before closing it.
        SplOpenAds.appOpenAd.callback.onAdShowedFullScreenContent();
        // A second foreground return while the ad is on screen neither shows it again nor makes
        // the splash move on twice.
        SplOpenAds.splashOpenAds.onMoveToForeground();
        TestHost.idle(100);
        assertEquals(Start_Activity.class.getName(), TestHost.nextStarted(splash.get()).getComponent().getClassName());
        assertNull("shown once, so moved on once", TestHost.nextStarted(splash.get()));
    }

    @Test
    public void failedSplashLoadDoesNotMoveOnWhilePaused() {
        ActivityController<V_Splash_Activity> splash = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        TestHost.idle(100);
        // Pausing before the load's failure is handled keeps the splash from moving on even after
        // 4000 ms, and redirected stays false.
        splash.pause();
        TestHost.idle(4000);
        assertNull(TestHost.nextStarted(splash.get()));
        assertFalse(V_Splash_Activity.redirected);

        ActivityController<V_Splash_Activity> again = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        TestHost.idle(100);
        // With redirected already true, a fresh splash whose load fails does not start another
        // screen.
        V_Splash_Activity.redirected = true;
        TestHost.idle(4000);
        assertNull("already moved on", TestHost.nextStarted(again.get()));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        ActivityController<Start_Activity> controller = TestHost.reachStart();
        AdStub.fill = true;
        // Stopping and restarting the only activity is a process foreground return; this first one
        // finds no ad, so it loads one without showing it.
        controller.pause().stop();
        TestHost.idle(1000);
        controller.restart().resume();
        TestHost.idle(10);
        assertNotNull("first return loads one", Vpn_AppOpenManagerNew.appOpenAd);
        assertFalse(Vpn_AppOpenManagerNew.isShowingAd);

        controller.pause().stop();
        TestHost.idle(1000);
        // With isShowingAd forced on, the next return leaves the held ad unshown.
        Vpn_AppOpenManagerNew.isShowingAd = true;
        controller.restart().resume();
        TestHost.idle(10);
        assertNotNull("nothing shows while isShowingAd", Vpn_AppOpenManagerNew.appOpenAd);

        Vpn_AppOpenManagerNew.isShowingAd = false;
        controller.pause().stop();
        TestHost.idle(1000);
        // On the third return the held ad is shown and isShowingAd is set at once; within 10 ms
        // the ad is dismissed and a different ad has loaded.
        com.google.android.gms.ads.appopen.AppOpenAd held = Vpn_AppOpenManagerNew.appOpenAd;
        controller.restart().resume();
        assertTrue(Vpn_AppOpenManagerNew.isShowingAd);
        TestHost.idle(10);
        assertFalse(Vpn_AppOpenManagerNew.isShowingAd);
        assertTrue("dismissed, then a new one loaded", held != Vpn_AppOpenManagerNew.appOpenAd);
    }

    @Test
    public void adConfigIsFetchedStoredAndAppliedOnTheNextLaunch() throws Exception {
        // A splash launch starts the fetch from TestHost's server; idleUntil below waits for the
        // fetch thread to finish storing.
        Robolectric.buildActivity(V_Splash_Activity.class).setup();
        // The fetch thread stores the prefs first and sets isloaded_adsid last.
        java.util.function.BooleanSupplier stored = () -> Vpn_GetadsKey.isloaded_adsid
                && AdsManager.fallbackInstance.getBooleanPref(App.getInstance(), "firsttime_load");
        TestHost.idleUntil(stored);
        assertTrue(stored.getAsBoolean());
        // The expected values are the ones in the config served by TestHost's server.
        assertEquals("cfg-native", AdsManager.fallbackInstance.getStringPref(App.getInstance(), "google_native"));
        assertEquals(30000, AdsManager.fallbackInstance.getIntPref(App.getInstance(), "ginter_CountDownTimer"));

        // The second splash launch reads the stored prefs into AdsManager and
        // VPN_Google_inter_ads, which is where a fetched config takes effect.
        Robolectric.buildActivity(V_Splash_Activity.class).setup();
        assertEquals("cfg-interstitial", AdsManager.interstitialAdUnit);
        assertEquals("cfg-interstitial-2", AdsManager.interstitialAdUnit1);
        assertEquals("cfg-banner-exit", AdsManager.bannerAdUnit3);
        assertEquals(5, VPN_Google_inter_ads.ginter_max_inter_ads_show);
        assertEquals(2, VPN_Google_inter_ads.ginter_gapbetweentwointer);
    }

    /** A sandbox no other test shares is a new process: no statics from an earlier fetch. */
    @Test
    @Config(instrumentedPackages = "com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata")
    public void coldStartWithStoredOverrideKeepsEveryAdUnitId() throws Exception {
        // Every string key is stored with a value, along with Override_id and firsttime_load, as
        // if an earlier launch had fetched a config.
        android.content.SharedPreferences.Editor stored = android.preference.PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        for (String key : Vpn_GetadsKey.STRING_KEYS) {
            stored.putString(key, "stored-" + key);
        }
        stored.putBoolean("Override_id", true).putBoolean("firsttime_load", true).commit();
        Robolectric.buildActivity(V_Splash_Activity.class).setup();
        // Each public AdsManager field whose name contains AdUnit is checked to differ from an
        // empty string.
        for (java.lang.reflect.Field unit : AdsManager.class.getFields()) {
            if (unit.getName().contains("AdUnit")) {
                assertNotEquals(unit.getName(), "", unit.get(null));
            }
        }
    }

    @Test
    public void failedConfigFetchKeepsStoredValues() throws Exception {
        AdsManager.fallbackInstance.putStringPref(App.getInstance(), "google_native", "kept");
        // Points the fetch at a path the test server does not serve, so the request fails.
        Vpn_GetadsKey.configUrl = TestHost.startServer().baseUrl() + "/missing";
        Robolectric.buildActivity(V_Splash_Activity.class).setup();
        TestHost.awaitConfigFetches();
        TestHost.idle(100);
        // After the failed fetch, isloaded_adsid stays false and the pref written before the
        // launch is kept.
        assertFalse(Vpn_GetadsKey.isloaded_adsid);
        assertEquals("kept", AdsManager.fallbackInstance.getStringPref(App.getInstance(), "google_native"));
    }
}

package com.elvoro.vpnproxy.speedvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.elvoro.vpnproxy.speedvpn.Api.APIClient;
import com.elvoro.vpnproxy.speedvpn.activity.Start_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;
import com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata.Vpn_GetadsKey;
import com.google.android.gms.ads.AdStub;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import ads.manager.AdsManager;
import de.blinkt.openvpn.core.OpenVPNService;
import stubserver.LocalApiServer;

/** The host's part: the stand-in server on 127.0.0.1, the app's settings pointed at it, time passing. */
public final class TestHost {
    /** The key text AuthTask hands on; the stand-in server encrypts the list with it. */
    public static final String KEY = "IMAGE_KEY_PLACEHOLDER";
    private static LocalApiServer server;

    public static LocalApiServer startServer() throws IOException {
        if (server == null) {
            server = new LocalApiServer(new File("stubs/server-data"), KEY);
        }
        APIClient.baseUrlOverride = server.baseUrl() + "/vpnservers/v2/";
        Vpn_GetadsKey.configUrl = server.baseUrl() + "/adsconfig";
        return server;
    }

    /** Static state that outlives a test in the same JVM, back to how a fresh process has it. */
    public static void reset() throws InterruptedException {
        awaitConfigFetches();
        AdStub.fill = false;
        AdsManager.serverModels.clear();
        AdsManager.interstitialShowCount = 0;
        AdsManager.hasShownInterstitial = false;
        AdsManager.interstitialRetryCount = 0;
        AdsManager.ratingDeclined = false;
        OpenVPNService.J = null;
        com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew.isLoadingAd = false;
        com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew.appOpenAd = null;
        V_MainActivity.decryptKey = "";
    }

    /** An ad config fetch that an earlier test's splash started ends before the next test, which it would race. */
    static void awaitConfigFetches() throws InterruptedException {
        for (int i = 0; i < 400 && Thread.getAllStackTraces().values().stream().anyMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(Vpn_GetadsKey.class.getName()))); i++) {
            Thread.sleep(25);
        }
    }

    /** From the launcher: the splash, no ad, moves on to the Start screen after 3.5 s and is gone. */
    public static ActivityController<Start_Activity> reachStart() {
        ActivityController<V_Splash_Activity> splash = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        idle(3600);
        ActivityController<Start_Activity> start = Robolectric.buildActivity(Start_Activity.class, nextStarted(splash.get())).setup();
        splash.pause().stop().destroy();
        return start;
    }

    /** The way a user gets there: launcher, splash, Start (and its interstitial), main screen with its server. */
    public static ActivityController<V_MainActivity> reachMain() throws IOException, InterruptedException {
        reset();
        startServer();
        return launchMain();
    }

    /** As reachMain, on the settings as they stand. */
    public static ActivityController<V_MainActivity> launchMain() throws InterruptedException {
        startProcess();
        Start_Activity start = reachStart().get();
        // The splash's ad config fetch has landed, as it does on a device during its 3.5 s.
        awaitConfigFetches();
        idle(5000);
        start.startButton.performClick();
        idle(1000);
        ActivityController<V_MainActivity> main = Robolectric.buildActivity(V_MainActivity.class, nextStarted(start)).setup();
        // Its key and server list come from other threads; shown, they can no longer land in a later test.
        idleUntil(() -> main.get().serverNameText.getText().length() > 0);
        return main;
    }

    /** As on a device: the installed app is signed, and the process starts its startup provider. */
    public static void startProcess() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("3082010a0282010100c0ffee")};
        // The startup and process owners outlive a test in this JVM: start them again, no activity started.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        androidx.lifecycle.LifecycleOwner process = androidx.lifecycle.ProcessLifecycleOwner.get();
        org.robolectric.util.ReflectionHelpers.setField(process, "startedCounter", 0);
        org.robolectric.util.ReflectionHelpers.setField(process, "resumedCounter", 0);
        org.robolectric.util.ReflectionHelpers.setField(process, "pauseSent", true);
        org.robolectric.util.ReflectionHelpers.setField(process, "stopSent", true);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.elvoro.vpnproxy.speedvpn.androidx-startup");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds, for answers that come from other threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The user answers the system's VPN permission request: as on a device, its screen pauses the activity, which gets the result, then resumes. */
    public static void grantVpnPermission(ActivityController<? extends Activity> controller) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(controller.get());
        Intent request = vpnRequest(controller.get());
        controller.pause();
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        controller.resume();
        idle(100);
    }

    /** The system's VPN permission request, which comes once the config has downloaded on its thread. */
    public static Intent vpnRequest(Activity activity) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null && shadow.peekNextStartedActivityForResult().requestCode == 1);
        return shadow.getNextStartedActivityForResult().intent;
    }

    /** A server on 127.0.0.1 that answers every request with the body once released; answered is set as it answers. */
    public static com.sun.net.httpserver.HttpServer heldServer(byte[] body, java.util.concurrent.CountDownLatch release,
            java.util.concurrent.atomic.AtomicBoolean answered) throws IOException {
        com.sun.net.httpserver.HttpServer held = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        held.createContext("/", exchange -> {
            try {
                release.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answered.set(true);
            exchange.sendResponseHeaders(200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        held.start();
        return held;
    }

    /** The chooser of every share button: the app's message, then its store link. */
    public static void assertShares(Intent chooser, String packageName) {
        org.junit.Assert.assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + packageName, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

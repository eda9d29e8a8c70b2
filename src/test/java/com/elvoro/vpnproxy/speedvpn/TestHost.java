package com.elvoro.vpnproxy.speedvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.elvoro.vpnproxy.speedvpn.Api.APIClient;
import com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata.Vpn_GetadsKey;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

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

    public static void startProcess() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.elvoro.vpnproxy.speedvpn.androidx-startup");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds, for answers that come from other threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

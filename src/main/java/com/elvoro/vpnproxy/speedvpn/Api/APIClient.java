package com.elvoro.vpnproxy.speedvpn.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class APIClient {
    /** Setting: when set, every client is made for this base URL instead of the one given. */
    public static String baseUrlOverride;

    public static Retrofit getClient(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrlOverride != null ? baseUrlOverride : baseUrl)
                .callbackExecutor(mainHandler::post)
                .build();
    }
}

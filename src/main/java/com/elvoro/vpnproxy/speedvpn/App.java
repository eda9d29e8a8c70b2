/*
 * Keeps the running Application in a static field for getInstance, gives
 * AdsManager.fallbackInstance an instance built on it, and activates YandexMetrica when the
 * process starts.
 */
package com.elvoro.vpnproxy.speedvpn;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import ads.manager.AdsManager;

public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdsManager.fallbackInstance = new AdsManager(this);
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build());
    }
}

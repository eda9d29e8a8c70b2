/*
 * Forwards the process ON_START event to SplOpenAds.onMoveToForeground and ignores every other
 * event, including the onAny pass.
 */
package com.elvoro.vpnproxy.speedvpn.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for requested type.
 */
public class SplOpenAds_LifecycleAdapter implements GeneratedAdapter {
    public final SplOpenAds mReceiver;

    public SplOpenAds_LifecycleAdapter(SplOpenAds receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // If a logger is given, it approves each method only once per dispatch, which avoids a
            // duplicate call.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}

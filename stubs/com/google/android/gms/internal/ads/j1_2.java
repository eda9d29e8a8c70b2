/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeListener;

import remote.RemoteAdListener;

import util.AdLogger;

/** The mediation listener: b is the remote listener, c the native ad data, d a custom native ad. */
public class j1_2 implements MediationBannerListener, MediationInterstitialListener, MediationNativeListener {
    public final RemoteAdListener b;
    public Object c;
    public Object d;

    public j1_2(RemoteAdListener remote) {
        this.b = remote;
    }

    /** A banner failed to load. */
    public void g(AbstractAdViewAdapter adapter, LoadAdError event) {
        failed(event);
    }

    /** An interstitial failed to load. */
    public void i(AbstractAdViewAdapter adapter, LoadAdError event) {
        failed(event);
    }

    /** A native ad failed to load. */
    public void j(AbstractAdViewAdapter adapter, LoadAdError event) {
        failed(event);
    }

    private void failed(LoadAdError event) {
        try {
            b.onAdFailedToLoad(event.getCode());
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }
}

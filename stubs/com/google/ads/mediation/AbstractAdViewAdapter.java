/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AbstractAdViewAdapter {
    public InterstitialAd mInterstitialAd;
}

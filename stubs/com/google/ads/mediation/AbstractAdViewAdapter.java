/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package com.google.ads.mediation;

import interstitial.LoadedInterstitial;

public abstract class AbstractAdViewAdapter {
    public LoadedInterstitial mInterstitialAd;
}

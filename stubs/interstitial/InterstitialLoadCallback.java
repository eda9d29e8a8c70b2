/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package interstitial;

import adsdk.ConnectionEvent;

public abstract class InterstitialLoadCallback {
    public void onAdFailedToLoad(ConnectionEvent loadAdError) {
    }

    public void onAdLoaded(Object ad) {
    }
}

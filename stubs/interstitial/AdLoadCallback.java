/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package interstitial;

import ads.ConnectionEvent;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(ConnectionEvent connectionEvent) {
    }

    public void onAdLoaded(Object ad) {
    }
}

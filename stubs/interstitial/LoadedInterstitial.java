/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package interstitial;

import ads.FullScreenContentListener;

/** An interstitial loaded through a mediation adapter. */
public class LoadedInterstitial {
    public FullScreenContentListener contentCallback;

    public void setContentCallback(FullScreenContentListener contentCallback) {
        this.contentCallback = contentCallback;
    }
}

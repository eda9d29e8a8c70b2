/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package ads;

/** Ad events of a mediated ad view. */
public abstract class ConnectionCallbacks {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(ConnectionEvent connectionEvent) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}

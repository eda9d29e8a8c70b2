/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package adsdk;

public abstract class AdEventListener {
    public void onLoadFailed(ConnectionEvent connectionEvent) {
    }

    public void onLoaded() {
    }

    public void onClosed() {
    }
}

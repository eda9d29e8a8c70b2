/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package ads;

public abstract class FullScreenContentListener {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStub;

import adsdk.ConnectionEvent;
import adsdk.ContentError;
import adsdk.FullScreenCallback;
import adsdk.LoadRequest;

public class InterstitialUnit {
    public final String adUnitId;
    public FullScreenCallback callback;

    public InterstitialUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, InterstitialLoadCallback loadCallback) {
        AdStub.answer(() -> loadCallback.onAdLoaded(new InterstitialUnit(adUnitId)),
                () -> loadCallback.onAdFailedToLoad(new ConnectionEvent(AdStub.NO_FILL, "No fill.")));
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdStub.show(activity, () -> callback.onAdShowedFullScreenContent(), () -> callback.onAdDismissedFullScreenContent(),
                () -> callback.onAdFailedToShowFullScreenContent(new ContentError(0)));
    }
}

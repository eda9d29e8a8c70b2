/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package com.google.android.gms.ads;

import android.app.Activity;

/** A loaded full-screen ad: it shows and is closed at once, or fails to show without an activity. */
public class FullScreenAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdStub.show(activity, () -> callback.onAdShowedFullScreenContent(), () -> callback.onAdDismissedFullScreenContent(),
                () -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can not be shown without an activity.")));
    }
}

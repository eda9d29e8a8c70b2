/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Hands app open load results to the load callback. */
public class yf {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public yf(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}

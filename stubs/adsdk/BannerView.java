/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package adsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdStub;

public class BannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public AdEventListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void load(LoadRequest request) {
        AdStub.answer(() -> {
            if (adListener != null) adListener.onLoaded();
        }, () -> {
            if (adListener != null) adListener.onLoadFailed(new ConnectionEvent(AdStub.NO_FILL, "No fill."));
        });
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStub;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** App open ad loader. */
public class bm {
    public xk orientation;
    public yf listener;

    public void m0(xk orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void J1(yf listener) throws RemoteException {
        this.listener = listener;
    }

    public void V(on request) throws RemoteException {
        final yf target = listener;
        AdStub.answer(() -> target.callback.onAdLoaded(new AppOpenAd(target.adUnitId)),
                () -> target.callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}

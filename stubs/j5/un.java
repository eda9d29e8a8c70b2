/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStub;
import com.google.android.gms.ads.LoadAdError;

/** Native ad loader. */
public class un {
    public final vn listeners;

    public un(vn listeners) {
        this.listeners = listeners;
    }

    public void V(on request) throws RemoteException {
        AdStub.answer(() -> {
            if (listeners.nativeListener != null) listeners.nativeListener.a.a(new r4.b_2());
        }, () -> {
            if (listeners.adListener != null) listeners.adListener.a.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}

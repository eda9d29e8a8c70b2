/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.os.RemoteException;

/** Native ad loader builder. */
public class xl extends vn {
    public void A3(sy listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void Z2(jk listener) throws RemoteException {
        this.adListener = listener;
    }

    public un h() throws RemoteException {
        return new un(this);
    }
}

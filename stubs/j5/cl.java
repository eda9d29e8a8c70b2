/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.content.Context;

/** Builds an app open ad loader. */
public class cl {
    public cl(fl service, Context context, sk size, String adUnitId, mw adapterCreator, int format) {
    }

    public Object d(Context context, boolean local) {
        return new bm();
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.content.Context;

/** Builds a native ad loader. */
public class dl {
    public dl(fl service, Context context, String adUnitId, mw adapterCreator) {
    }

    public Object d(Context context, boolean local) {
        return new xl();
    }
}

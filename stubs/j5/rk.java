/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import android.content.Context;

/** Turns a request into the form the loaders take. */
public class rk {
    public static final rk a = new rk();

    public on a(Context context, on request) {
        return request;
    }
}

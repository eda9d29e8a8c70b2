/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package c0;

import android.util.Log;

/** The SDK's logger. */
public final class g_2 {
    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void m(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

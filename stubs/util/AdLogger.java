/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package util;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

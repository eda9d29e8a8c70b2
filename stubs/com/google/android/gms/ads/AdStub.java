/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Answers every load on the main looper: "no fill" by default; a test sets fill to reach the show paths. */
public final class AdStub {
    public static boolean fill = false;
    public static final int NO_FILL = 3;

    public static void answer(Runnable loaded, Runnable failed) {
        post(fill ? loaded : failed);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A full-screen ad shows and is closed at once; it fails to show without a live activity. */
    public static void show(Activity activity, Runnable showed, Runnable dismissed, Runnable failed) {
        if (activity == null || activity.isFinishing()) {
            post(failed);
        } else {
            post(showed);
            post(dismissed);
        }
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package com.google.android.gms.ads;

import android.content.Context;

import j5.rk;
import j5.un;

public class AdLoader {
    public final rk a;
    public final Context b;
    public final un c;

    public AdLoader(Context context, un loader, rk requestFactory) {
        this.b = context;
        this.c = loader;
        this.a = requestFactory;
    }
}

/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import apicalls.ConnectionFailedListener;
import apicalls.ConnectionListener;

/** An API: its name, the builder of its client and the key of that client. */
public class a_2<O> {
    public final String name;
    public final a_3 builder;
    public final g_2 clientKey;

    public a_2(String name, a_3 builder, g_2 clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    /** Builds the client of an API. */
    public abstract static class a_3 {
        public abstract f_2 b(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, Object options,
                ConnectionListener connectionListener, ConnectionFailedListener failedListener);
    }

    /** A client of an API. */
    public interface f_2 {
    }

    /** The key a client is found by. */
    public static class g_2<C extends f_2> {
    }
}

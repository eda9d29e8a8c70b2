/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicalls.ConnectionFailedListener;
import apicalls.ConnectionListener;

import features.ApiFeature;

/** A client bound to a Play-services service. */
public abstract class c_2 implements com.google.android.gms.common.api.a_2.f_2 {
    public final Context context;
    public final Looper looper;
    public final int serviceId;

    public c_2(Context context, Looper looper, int serviceId, b_2 settings, ConnectionListener connectionListener,
            ConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
    }

    /** Extras sent to the service. */
    public abstract Bundle z();

    /** The service's interface descriptor. */
    public abstract String C();

    /** The action that starts the service. */
    public abstract String D();

    /** The minimum service version. */
    public abstract int m();

    /** Wraps the service's binder. */
    public abstract IInterface w(IBinder binder);

    /** The features the service offers. */
    public abstract ApiFeature[] y();
}

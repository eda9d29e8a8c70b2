/*
 * Creates the TelemetryServiceClient for the API declared in TelemetryClient, passing on the
 * context, looper, settings and both connection listeners unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import apicalls.ConnectionFailedListener;
import apicalls.ConnectionListener;

import telemetrylog.TelemetryOptions;

public final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, Object abstractOptions, ConnectionListener connectionListener, ConnectionFailedListener onConnectionFailedListener) {
        // The options are cast to TelemetryOptions, so any other type throws ClassCastException;
        // null passes the cast unchanged.
        return new TelemetryServiceClient(context, looper, settings, (TelemetryOptions) abstractOptions, connectionListener, onConnectionFailedListener);
    }
}

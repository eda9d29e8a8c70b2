/*
 * Describes the Binder connection to the client telemetry service. Its overrides give the service
 * interface name, the action used to start the service, the required features and a Bundle
 * carrying the configured api string. w turns the service's IBinder into a TelemetryServiceProxy.
 * The TelemetryOptions passed to the constructor are kept in config, and z reads them when it
 * builds the Bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicalls.ConnectionFailedListener;
import apicalls.ConnectionListener;

import featureset.TelemetryFeatures;
import features.ApiFeature;

import java.util.Objects;

import telemetrylog.TelemetryOptions;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    @Override
    public final Bundle z()
    {
        TelemetryOptions options = this.config;
        Objects.requireNonNull(options);
        // With api null the Bundle comes back empty; with api "x" it holds the single entry "api"
        // mapped to "x".
        Bundle bundle = new Bundle();
        String str = options.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }


    @Override
    public final String C() {
        // w passes this same descriptor to queryLocalInterface, so the two strings have to stay
        // identical.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String D() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int m() {
        return 203390000;
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null interface.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A local object found under the descriptor is reused if it is already a
            // TelemetryServiceProxy; in every other case, including a remote binder, a new proxy
            // wraps the binder.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                proxy = (TelemetryServiceProxy)queryLocalInterface;
            } else {
                proxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return proxy;
    }

    public TelemetryServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, TelemetryOptions options, ConnectionListener connectionListener, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionListener, connectionFailedListener);
        // Assigned only after the superclass constructor has returned.
        this.config = options;
    }

    /**
     * Supplied by TelemetryClientBuilder; z reads its api field.
     */
    public final TelemetryOptions config;

    @Override
    public final ApiFeature[] y() {
        return TelemetryFeatures.FEATURES;
    }
}

/*
 * Sends client telemetry data as a remote call. sendTelemetry wraps the data in a
 * SendTelemetryCall, requires TelemetryFeatures.FEATURE with automatic resolution off, and submits
 * the call through the inherited c method. The static API ties the name "ClientTelemetry.API" to a
 * TelemetryClientBuilder, and that builder creates the TelemetryServiceClient.
 */
package app.telemetry;

import android.content.Context;

import apicalls.RemoteCall;

import com.google.android.gms.common.internal.e_2;

import featureset.TelemetryFeatures;
import features.ApiFeature;

import tasks.TaskResult;

import telemetrycalls.SendTelemetryCall;

import telemetrylog.TelemetryLogger;
import telemetrylog.TelemetryOptions;

public final class TelemetryClient extends com.google.android.gms.common.api.b_2<TelemetryOptions> implements TelemetryLogger {
    public final TaskResult<Void> sendTelemetry(final e_2 telemetryData) {
        // The builder is a raw type, so the function's result type is not checked here.
        RemoteCall.Builder builder = new RemoteCall.Builder<>();
        builder.features = new ApiFeature[]{TelemetryFeatures.FEATURE};
        builder.autoResolve = false;
        builder.function = new SendTelemetryCall(telemetryData);
        // 2 selects the call type passed on to the API
        return c(2, builder.build());
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        // Every instance passes the same static API, so all of them share one builder and one key.
        super(context, API, options, com.google.android.gms.common.api.b_2.a_2.c);
    }

    /**
     * Set in the static block during class initialisation, before any constructor reads it.
     */
    public static final com.google.android.gms.common.api.a_2<TelemetryOptions> API;
    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();
        API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", builder, clientKey);
    }
}

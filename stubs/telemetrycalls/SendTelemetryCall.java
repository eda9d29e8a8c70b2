/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package telemetrycalls;

import com.google.android.gms.common.internal.e_2;

/** Sends telemetry data to the service. */
public class SendTelemetryCall {
    public final e_2 data;

    public SendTelemetryCall(e_2 data) {
        this.data = data;
    }
}

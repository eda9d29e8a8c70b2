/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package telemetrylog;

import com.google.android.gms.common.internal.e_2;

import tasks.TaskResult;

public interface TelemetryLogger {
    TaskResult<Void> sendTelemetry(e_2 telemetryData);
}

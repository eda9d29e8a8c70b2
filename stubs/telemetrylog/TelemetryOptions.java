/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package telemetrylog;

public class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}

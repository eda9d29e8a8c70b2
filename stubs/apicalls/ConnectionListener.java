/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package apicalls;

public interface ConnectionListener {
}

/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package com.google.android.gms.common.internal;

/** Telemetry data sent to the service. */
public class e_2 {
    public final int version;

    public e_2(int version) {
        this.version = version;
    }
}

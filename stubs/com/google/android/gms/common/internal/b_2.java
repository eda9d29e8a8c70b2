/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package com.google.android.gms.common.internal;

/** Settings of a service client. */
public class b_2 {
}

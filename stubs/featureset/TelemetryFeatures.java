/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package featureset;

import features.ApiFeature;

public final class TelemetryFeatures {
    public static final ApiFeature FEATURE = new ApiFeature("CLIENT_TELEMETRY", 1);
    public static final ApiFeature[] FEATURES = {FEATURE};
}

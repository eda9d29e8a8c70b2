/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package apicalls;

import features.ApiFeature;

/** A call to a Play-services API: the features it needs, whether to resolve them, and what to run. */
public class RemoteCall<A, R> {
    public final ApiFeature[] features;
    public final boolean autoResolve;
    public final Object function;

    public RemoteCall(Builder<A, R> builder) {
        this.features = builder.features;
        this.autoResolve = builder.autoResolve;
        this.function = builder.function;
    }

    public static class Builder<A, R> {
        public ApiFeature[] features;
        public boolean autoResolve = true;
        public Object function;

        public RemoteCall<A, R> build() {
            return new RemoteCall<>(this);
        }
    }
}

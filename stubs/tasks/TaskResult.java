/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package tasks;

import apicalls.RemoteCall;

/** A call handed to an API, with the method it was handed with. */
public class TaskResult<T> {
    public final int method;
    public final RemoteCall call;

    public TaskResult(int method, RemoteCall call) {
        this.method = method;
        this.call = call;
    }
}

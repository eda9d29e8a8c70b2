/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

/** The client side of the telemetry service's binder. */
public class TelemetryServiceProxy implements IInterface {
    public final IBinder binder;

    public TelemetryServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package ads;

/** A load error handed to mediation listeners. */
public class ConnectionEvent extends adsdk.ConnectionEvent {
    public ConnectionEvent(int code, String message) {
        super(code, message);
    }
}

/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package callbacks;

/** A banner status; status is the load error code. */
public class ConnectionEvent {
    public final int status;

    public ConnectionEvent(int status) {
        this.status = status;
    }
}

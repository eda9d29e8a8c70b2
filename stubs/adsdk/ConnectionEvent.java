/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package adsdk;

/** A load error. */
public class ConnectionEvent {
    public final int code;
    public final String message;

    public ConnectionEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

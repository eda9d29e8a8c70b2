/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

/** App open ad orientation. */
public class xk {
    public final int orientation;

    public xk(int orientation) {
        this.orientation = orientation;
    }
}

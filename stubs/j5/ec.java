/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

/** Connection helper of the SDK. */
public class ec {
    public final int mode;

    public ec(int mode) {
        this.mode = mode;
    }
}

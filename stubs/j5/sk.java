/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

/** Ad size of an app open ad. */
public class sk {
    public static sk g() {
        return new sk();
    }
}

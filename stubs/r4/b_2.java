/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package r4;

/** A loaded native ad. */
public class b_2 {
    public interface b_3 {
        void a(b_2 nativeAd);
    }
}

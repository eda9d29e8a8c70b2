/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

/** Carries a native ad listener to the loader. */
public class sy {
    public final r4.b_2.b_3 a;

    public sy(r4.b_2.b_3 listener) {
        this.a = listener;
    }
}

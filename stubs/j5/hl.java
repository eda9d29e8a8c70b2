/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

/** Holds the ad service proxy. */
public class hl {
    public static final hl f = new hl();
    public final fl b = new fl();
}

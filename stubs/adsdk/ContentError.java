/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package adsdk;

/** A show error. */
public class ContentError {
    public final int code;

    public ContentError(int code) {
        this.code = code;
    }
}

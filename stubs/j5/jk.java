/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import com.google.android.gms.ads.AdListener;

/** Carries an AdListener to the loader. */
public class jk {
    public final AdListener a;

    public jk(AdListener listener) {
        this.a = listener;
    }
}

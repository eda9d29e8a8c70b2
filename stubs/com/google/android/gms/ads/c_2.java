/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package com.google.android.gms.ads;

/** The native ad's media view. */
public class c_2 {
    public Object mediaContent;

    public void a(Object mediaContent) {
        this.mediaContent = mediaContent;
    }
}

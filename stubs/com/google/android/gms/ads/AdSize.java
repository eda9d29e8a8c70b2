/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize l = new AdSize(320, 50);
    public final int width;
    public final int height;
    /** Maximum height of an inline adaptive banner. */
    public int e;
    /** Whether the size is inline adaptive. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

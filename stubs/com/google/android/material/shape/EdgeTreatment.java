/* Stand-in for Material Components' EdgeTreatment: CutoutEdgeTreatment calls a constructor with an int, which the published library does not have. */
package com.google.android.material.shape;

public class EdgeTreatment {
    public final int size;

    public EdgeTreatment(int size) {
        this.size = size;
    }
}

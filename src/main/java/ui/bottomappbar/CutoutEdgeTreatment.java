package ui.bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public class CutoutEdgeTreatment extends EdgeTreatment implements Cloneable {
    public float cradleVerticalOffset;
    public float fabDiameter;
    public float fabMargin;
    public float horizontalOffset;
    public float cornerRadius;

    /**
     * Passes 0 to EdgeTreatment, and every float field starts at 0.0f.
     */
    protected CutoutEdgeTreatment() {
        super(0);
    }
}

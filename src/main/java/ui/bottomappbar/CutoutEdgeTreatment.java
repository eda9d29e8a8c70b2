package ui.bottomappbar;

import shape.EdgeShape;

public class CutoutEdgeTreatment extends EdgeShape implements Cloneable {
    public float cradleVerticalOffset;
    public float fabDiameter;
    public float fabMargin;
    public float horizontalOffset;
    public float cornerRadius;

    /**
     * Passes 0 to EdgeShape, and every float field starts at 0.0f.
     */
    protected CutoutEdgeTreatment() {
        super(0);
    }
}

/* Stand-in for Material Components (not served here): the edge treatment base of the bottom bar cutout. */
package shape;

public class EdgeShape {
    public final int size;

    public EdgeShape(int size) {
        this.size = size;
    }
}

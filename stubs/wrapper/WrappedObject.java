/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package wrapper;

/** An object passed across the SDK's binder. */
public class WrappedObject {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}

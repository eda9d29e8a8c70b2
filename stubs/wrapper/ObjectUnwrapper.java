/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package wrapper;

public final class ObjectUnwrapper {
    public static Object unwrap(WrappedObject wrapper) {
        return wrapper.wrapped;
    }
}

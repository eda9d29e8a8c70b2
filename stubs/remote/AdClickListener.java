/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package remote;

public interface AdClickListener {
    void onAdClicked();
}

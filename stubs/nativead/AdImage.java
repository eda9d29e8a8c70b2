/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package nativead;

import android.net.Uri;

public class AdImage {
    public final Uri uri;

    public AdImage(Uri uri) {
        this.uri = uri;
    }
}

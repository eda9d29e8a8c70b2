/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}

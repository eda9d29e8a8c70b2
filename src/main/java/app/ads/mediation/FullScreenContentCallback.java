/*
 * Reports the full-screen lifecycle of a loaded interstitial to the remote listener: dismissal
 * becomes onAdClosed and showing becomes onAdOpened. InterstitialLoadCallback attaches it when an
 * ad loads and passes it the same MediationInterstitialListener, which must be a j1_2 for the
 * casts to succeed.
 */
package app.ads.mediation;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.j1_2;

import remote.RemoteAdListener;

import util.AdLogger;

import java.util.Objects;

/**
 * The superclass has the same simple name, so it is written fully qualified.
 */
public final class FullScreenContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {
   public final MediationInterstitialListener listener;
   public FullScreenContentCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
      this.listener = listener;
   }
   @Override
   public final void onAdDismissedFullScreenContent(){
      j1_2 listener = (j1_2) this.listener;
      // A null listener passes the cast and fails here with NullPointerException.
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdClosed();
      } catch (RemoteException ignore) {
         // The RemoteException is logged and not rethrown, so dismissal handling in the SDK
         // continues.
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }
   @Override
   public final void onAdShowedFullScreenContent(){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdOpened();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }
}

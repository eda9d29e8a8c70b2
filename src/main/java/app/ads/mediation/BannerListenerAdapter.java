/*
 * Relays banner events from the ads SDK to a remote listener. Each event callback casts the
 * wrapped listener to j1_2 and calls the matching RemoteAdListener method on its b field, with no
 * ad-data checks. A RemoteException is logged instead of thrown. App events pass their name and
 * info strings through unchanged. Load failures skip the remote listener and go to j1_2.g together
 * with the adapter.
 */
package app.ads.mediation;

import android.os.RemoteException;

import appevents.AppEventHandler;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.ads.j1_2;

import remote.AdClickListener;
import remote.RemoteAdListener;

import util.AdLogger;

import java.util.Objects;

/**
 * Forwards banner callbacks to the remote listener held in the wrapped MediationBannerListener. That
 * listener must be a j1_2, or every callback throws ClassCastException.
 */
public final class BannerListenerAdapter extends AdListener implements AppEventHandler, AdClickListener {
   /**
    * Read only by onAdFailedToLoad, which passes it to g with the error.
    */
   public final AbstractAdViewAdapter adapter;
   public final MediationBannerListener listener;
   public BannerListenerAdapter(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
      this.adapter = adapter;
      this.listener = listener;
   }

   @Override
   public final void onAdClicked(){
      j1_2 listener = (j1_2) this.listener;
      // A cast lets null through, so a null listener fails here with NullPointerException rather
      // than at the cast.
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdClicked();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

   @Override
   public final void onAdClosed(){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdClosed();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

   /**
    * Banner failures go through g, while the native adapter uses j and the interstitial callback
    * uses i.
    */
   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError){
      ((j1_2) this.listener).g(this.adapter, loadAdError);
   }

   @Override
   public final void onAdLeftApplication() {
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      // This event reaches the remote listener as onAdOpened, the same call that onAdOpened below
      // makes.
      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdOpened();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

   @Override
   public final void onAdOpened(){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdOpened();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

   /**
    * The name and info strings are forwarded in the same order, with no null or content checks.
    */
   @Override
   public final void onAppEvent(String name, String info){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAppEvent(name, info);
      } catch (RemoteException ignore) {
         // Logged and swallowed, like every other remote call here.
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

}

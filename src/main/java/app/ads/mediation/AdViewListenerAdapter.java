/*
 * Relays native ad events from the ads SDK to a remote listener reached through the wrapped
 * MediationNativeListener, which each callback casts to j1_2. Click and impression callbacks first
 * read the NativeAdData and CustomNativeAd held by that object and may drop the event. Close and
 * leave-application events are forwarded without any check. Load failures go straight to the j1_2
 * along with the adapter. A RemoteException from a forwarded call is caught and logged instead of
 * being thrown.
 */
package app.ads.mediation;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.j1_2;

import nativead.BaseNativeAd;
import nativead.CustomNativeAd;

import remote.RemoteAdListener;

import util.AdLogger;

import java.util.Objects;

public final class AdViewListenerAdapter extends AdListener implements BaseNativeAd.OnLoadedListener, CustomNativeAd.OnCustomLoadedListener, CustomNativeAd.OnCustomClickListener  {

   /**
    * Used only by onAdFailedToLoad, which hands it to j along with the error.
    */
   public final AbstractAdViewAdapter adapter;
   /**
    * Must be a j1_2 at runtime, because each callback casts it; any other MediationNativeListener
    * throws ClassCastException on the first event.
    */
   public final MediationNativeListener listener;

   public AdViewListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationNativeListener listener) {
      this.adapter = abstractAdViewAdapter;
      this.listener = listener;
   }

   @Override
   public final void onAdClicked(){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      // c is cast to NativeAdData and d to CustomNativeAd, so objects of other types there throw
      // ClassCastException.
      NativeAdData nativeAdData = (NativeAdData)listener.c;
      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");
      CustomNativeAd customAd = (CustomNativeAd) listener.d;
      // Without a custom ad, clicks are forwarded only when the ad data allows it
      if (customAd == null && nativeAdData == null) {
         // With neither a custom ad nor ad data there is nothing to decide by, so the event is
         // logged as an error and dropped.
         AdLogger.error("#007 Could not call remote method.", null);
         return;
      } else if (customAd == null && !nativeAdData.clickReady) {
         return;
      } else
         try {
            ((RemoteAdListener)listener.b).onAdClicked();
         } catch (RemoteException ignore) {
            // The exception is logged and swallowed, so a failed remote call never propagates back
            // into the SDK callback.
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

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError){
      ((j1_2) this.listener).j(this.adapter, loadAdError);
   }

   @Override
   public final void onAdImpression(){
      j1_2 ob = (j1_2) this.listener;
      Objects.requireNonNull(ob);

      NativeAdData nativeAdData = (NativeAdData) ob.c;
      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");
      CustomNativeAd listener = (CustomNativeAd) ob.d;
      // Both null is logged and dropped. With a custom ad present the impression is forwarded
      // whatever impressionReady holds; with customAd null and impressionReady false it is dropped
      // without logging.
      if (listener == null && nativeAdData == null){
         AdLogger.error("#007 Could not call remote method.", null);
         return;
      }
      // Without a custom ad, impressions are forwarded only when the ad data allows it
      if(listener != null || nativeAdData == null || nativeAdData.impressionReady) {
         try {
            ((RemoteAdListener) ob.b).onAdImpression();
         } catch (RemoteException ignore) {
            AdLogger.error("#007 Could not call remote method.", ignore);
         }
      }
   }

   @Override
   public final void onAdLeftApplication(){
      j1_2 listener = (j1_2) this.listener;
      Objects.requireNonNull(listener);

      // The remote listener receives this event through its onAdOpened method.
      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdOpened();
      } catch (RemoteException ignore) {
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }

   @Override
   public final void onAdOpened() {

   }

}

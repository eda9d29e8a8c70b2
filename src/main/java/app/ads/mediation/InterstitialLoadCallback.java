/*
 * Receives the outcome of an interstitial load. On success it stores the ad on the adapter and
 * attaches a FullScreenContentCallback built from the same listener. It then tells the remote
 * listener that the ad loaded. On failure it passes the adapter and the error to j1_2.i.
 */
package app.ads.mediation;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.j1_2;

import remote.RemoteAdListener;

import util.AdLogger;

import java.util.Objects;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {


   public final MediationInterstitialListener listener;
   public final AbstractAdViewAdapter adapter;

   public InterstitialLoadCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
      this.adapter = adapter;
      this.listener = listener;
   }


   /**
    * The failure path leaves mInterstitialAd untouched, so any previously stored ad stays on the
    * adapter.
    */
   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError){
      ((j1_2) this.listener).i(this.adapter, loadAdError);
   }

   /**
    * mInterstitialAd and the content callback are both in place before onAdLoaded goes out.
    */
   @Override
   public final void onAdLoaded(InterstitialAd interstitialAd){
      AbstractAdViewAdapter adapter = this.adapter;
      // Overwrites any interstitial stored by an earlier load.
      adapter.mInterstitialAd = interstitialAd;
      // Each loaded ad gets its own callback, and every one of them reports to the same listener.
      interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(adapter, this.listener));
      j1_2 listener = (j1_2) this.listener;
      // A null listener gets this far only after the ad has been stored and the callback attached.
      Objects.requireNonNull(listener);

      com.google.android.gms.common.internal.d_2.e("#008 Must be called on the main UI thread.");

      try {
         ((RemoteAdListener)listener.b).onAdLoaded();
      } catch (RemoteException ignore) {
         // Logged and swallowed, so the stored ad and callback remain in place even if the remote
         // notification fails.
         AdLogger.error("#007 Could not call remote method.", ignore);
      }
   }
}

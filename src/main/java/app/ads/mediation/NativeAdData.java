/*
 * Holds a snapshot of a native ad's display assets, copied once in the constructor from a
 * RemoteNativeAd. Each text field, the rating and the logo are fetched from the ad's delegate in
 * separate try blocks. A RemoteException on one getter therefore leaves only that field null, and
 * the other fields still load. Images, icon and the media view come directly from the
 * RemoteNativeAd. AdViewListenerAdapter reads the two ready flags to decide whether clicks and
 * impressions are forwarded.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import nativead.AdImage;
import nativead.BaseNativeAd;

import remote.RemoteNativeAd;

import wrapper.ObjectUnwrapper;
import wrapper.WrappedObject;

import java.util.List;
import java.util.Objects;

public final class NativeAdData {

   public String headline;
   public List<AdImage> images;
   public String body;
   public AdImage icon;
   public String callToAction;
   public String advertiser;
   /**
    * Boxed so that a missing rating or a failed fetch can be stored as null.
    */
   public Double starRating;
   public String store;
   public String price;
   /**
    * Holds whatever ObjectUnwrapper returns, untyped.
    */
   public Object logo;
   /**
    * Starts empty and the constructor never adds to it, so it is an empty Bundle rather than null.
    */
   public Bundle extras = new Bundle();
   public com.google.android.gms.ads.c_2 mediaView;
   /**
    * The constructor sets this true; impressions with no custom ad are dropped only while it is
    * false.
    */
   public boolean impressionReady;
   public boolean clickReady;

   public NativeAdData(BaseNativeAd nativeAd) {
      // A BaseNativeAd that is not a RemoteNativeAd throws ClassCastException here; a null
      // argument passes the cast and fails in requireNonNull.
      RemoteNativeAd remoteAd = (RemoteNativeAd)nativeAd;
      Objects.requireNonNull(remoteAd);

      String headline = null;
      try{
         headline = remoteAd.delegate.getHeadline();
      } catch (RemoteException ignore) { }

      this.headline = headline;
      this.images = remoteAd.images;

      String body = null;
      try{
         body = remoteAd.delegate.getBody();
      } catch (RemoteException ignore) { }

      this.body = body;
      this.icon = remoteAd.icon;

      String callToAction = null;
      try{
         callToAction = remoteAd.delegate.getCallToAction();
      } catch (RemoteException ignore) { }

      this.callToAction = callToAction;

      String advertiser = null;
      try{
         advertiser = remoteAd.delegate.getAdvertiser();
      } catch (RemoteException ignore) { }

      this.advertiser = advertiser;

      Double starRating = null;
      try{
         // For example, 4.5 is stored as Double 4.5, while -1.0 leaves starRating null.
         double result = remoteAd.delegate.getStarRating();
         // -1 marks a missing rating
         if (result!=-1)
            starRating = result;
      } catch (RemoteException ignore) { }

      this.starRating = starRating;

      String store = null;
      try{
         store = remoteAd.delegate.getStore();
      } catch (RemoteException ignore) { }

      this.store = store;


      String price = null;
      try{
         price = remoteAd.delegate.getPrice();
      } catch (RemoteException ignore) { }

      this.price = price;

      Object logo = null;

      try {
         WrappedObject wrapper = remoteAd.delegate.getLogo();
         // A null wrapper skips unwrapping and leaves logo null.
         if (wrapper != null) {
            logo = ObjectUnwrapper.unwrap(wrapper);
         }
      } catch (RemoteException ignore) { }

      this.logo = logo;

      impressionReady = true;
      clickReady = true;

      try {
         // getMediaContent is called twice: once for the null check and once more for the value
         // passed to mediaView.a.
         if (remoteAd.delegate.getMediaContent() != null){
            remoteAd.mediaView.a(remoteAd.delegate.getMediaContent());
         }
      } catch (RemoteException ignore) { }
      // This assignment runs even when the media content was null or the remote call threw.
      this.mediaView = remoteAd.mediaView;
   }

}

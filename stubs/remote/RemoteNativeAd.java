/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package remote;

import android.os.RemoteException;

import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.List;

import nativead.AdImage;
import nativead.BaseNativeAd;

import wrapper.WrappedObject;

/** A native ad whose assets are read through a remote delegate. */
public class RemoteNativeAd extends BaseNativeAd {
    public final Delegate delegate;
    public List<AdImage> images = new ArrayList<>();
    public AdImage icon;
    public c_2 mediaView = new c_2();

    public RemoteNativeAd(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        String getHeadline() throws RemoteException;

        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;

        String getAdvertiser() throws RemoteException;

        double getStarRating() throws RemoteException;

        String getStore() throws RemoteException;

        String getPrice() throws RemoteException;

        WrappedObject getLogo() throws RemoteException;

        Object getMediaContent() throws RemoteException;
    }
}

/*
 * Copies each rating bar change into the static AdsManager.userRating, where RateClickListener
 * reads it; the constructor keeps no reference to the activity.
 */
package listeners;

import android.widget.RatingBar;

import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;

import ads.manager.AdsManager;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public RatingChangeListener(V_Disconnect_Activity activity) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The int cast drops the fraction: 4.5 becomes 4.
        AdsManager.userRating = (int) ratingBar.getRating();
    }
}

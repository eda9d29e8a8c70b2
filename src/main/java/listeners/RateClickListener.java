/*
 * Submits the rating chosen in the disconnect screen's rating dialog: after a 100 ms bounce-in on
 * the clicked view, the end callback records that the user rated, then, according to the static
 * AdsManager.userRating, shows one of two thank-you toasts, opens the app's store page and cancels
 * the dialog. The rating is stored earlier by RatingChangeListener, which truncates the rating bar
 * value to an int.
 */
package listeners;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;

import ads.manager.AdsManager;
import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

public class RateClickListener implements View.OnClickListener {
    public final V_Disconnect_Activity activity;
    /**
     * Supplied by the caller, so the preferences file that receives the rate flag is chosen
     * outside this class.
     */
    public final SharedPreferences.Editor prefsEditor;

    public RateClickListener(V_Disconnect_Activity activity, SharedPreferences.Editor prefsEditor) {
        this.activity = activity;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(View view) {
        ViewAnimatorBuilder builder = ViewAnimator.with(AnimationType.BounceIn);
        builder.startDelay = 0L;
        builder.duration = 100L;
        AnimatorEndCallback callback = new AnimatorEndCallback() {
                    @Override
                    public void call(Animator animator) {
                        // commit writes synchronously before the store is opened, and the rate
                        // flag is set whatever the rating was.
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // Ratings of 4 and 5 take this branch; a bar value of 3.5 truncates to 3
                        // and takes the second branch instead.
                        if(AdsManager.userRating > 3) {
                            Toast.makeText(activity, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
                            // The store page is opened as a new document in its own task and is
                            // not kept in the back stack once left.
                            intentt.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                activity.startActivity(intentt);
                            } catch (ActivityNotFoundException exit) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
                            }
                            // The dialog is cancelled only after the store page has been started.
                            activity.ratingDialog.cancel();
                        }
                        // Ratings of 3 or below take this branch, which differs from the first
                        // only in its toast text.
                        if(AdsManager.userRating <= 3) {
                            Toast.makeText(activity, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
                            intentt.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                activity.startActivity(intentt);
                            } catch (ActivityNotFoundException exit) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
                            }
                            activity.ratingDialog.cancel();
                        }
                    }
                };
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

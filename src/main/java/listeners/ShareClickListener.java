/*
 * Shares the app from the disconnect screen's rating dialog: after a 100 ms bounce-in on the
 * clicked view, the end callback cancels the dialog and opens a chooser for a plain-text send
 * intent whose subject is the app name and whose body is the share message followed by the app's
 * store link.
 */
package listeners;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;

import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

public class ShareClickListener implements View.OnClickListener {
    public final V_Disconnect_Activity activity;

    public ShareClickListener(V_Disconnect_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewAnimatorBuilder builder = ViewAnimator.with(AnimationType.BounceIn);
        builder.startDelay = 0L;
        builder.duration = 100L;
        AnimatorEndCallback callback = new AnimatorEndCallback() {
                    @Override
                    public void call(Animator animator) {
                        // The dialog is cancelled before the try, so it closes even when building
                        // or starting the share fails.
                        activity.ratingDialog.cancel();
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            String shareSubText = activity.getString(R.string.app_name);
                            // The two newlines put a blank line between the share message and the
                            // store link appended after it.
                            String shareBodyText = activity.getString(R.string.share_msg) + "\n\n";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                            // The chooser lets the user pick a target each time; any exception
                            // while building or starting it is caught and ignored, so a failed
                            // share shows nothing.
                            activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                };
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

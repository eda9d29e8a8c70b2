/*
 * Sends the user to the app's store page from the main activity's exit dialog: after a 100 ms
 * bounce-in on the clicked view, the end callback clears suppressConnectionScreen, dismisses the
 * dialog and opens a store link for the package.
 */
package listeners;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

public class RateLinkClickListener implements View.OnClickListener {
    public final V_MainActivity activity;

    public RateLinkClickListener(V_MainActivity activity) {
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
                        V_MainActivity.suppressConnectionScreen = false;
                        activity.exitDialog.dismiss();
                        // The link is https from the start, with no market-scheme attempt first,
                        // so a browser or store app can take the view intent.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
                    }
                };
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

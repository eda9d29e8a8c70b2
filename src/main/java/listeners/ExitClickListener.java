/*
 * Quits the app from the main activity's exit dialog: after a 100 ms bounce-in on the clicked
 * view, the end callback clears suppressConnectionScreen, dismisses the dialog, sets the app-open
 * ad manager's isShowingAd flag and finishes the activity together with the activities below it
 * that share its affinity.
 */
package listeners;

import android.animation.Animator;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;

import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

public class ExitClickListener implements View.OnClickListener {

    public final V_MainActivity activity;

    public ExitClickListener(V_MainActivity activity) {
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
                        // All three steps share one try block, so if dismiss throws, isShowingAd
                        // is not set and the app is not finished.
                        try {
                            activity.exitDialog.dismiss();
                            // Set before finishAffinity, so the flag is already true while the
                            // activities close.
                            Vpn_AppOpenManagerNew.isShowingAd = true;
                            activity.finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

/*
 * Closes the main activity's exit dialog after a 100 ms bounce-in on the clicked view, doing the
 * work in the animation's end callback rather than in onClick itself.
 */
package listeners;

import android.animation.Animator;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

public class DismissAdClickListener implements View.OnClickListener {
    public final V_MainActivity activity;

    public DismissAdClickListener(V_MainActivity activity) {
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
                        // The flag is cleared before the try, so it is reset even when the dismiss
                        // below throws.
                        V_MainActivity.suppressConnectionScreen = false;
                        // Any exception from dismiss is caught and printed, so the end callback
                        // returns normally.
                        try {
                            activity.exitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

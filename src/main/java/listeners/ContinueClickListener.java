/*
 * Plays a 100 ms bounce-in with no start delay on the clicked view and leaves the rating-dialog
 * work to the animation's end callback, so the dialog stays open while the bounce runs.
 */
package listeners;

import android.animation.Animator;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;

import ads.manager.AdsManager;
import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.animation.ViewAnimator.AnimatorEndCallback;
import ui.animation.ViewAnimator.ViewAnimatorBuilder;

/**
 * Continue button: once the bounce ends, sets AdsManager.ratingDeclined and cancels the dialog.
 */
public class ContinueClickListener implements View.OnClickListener {

    public final V_Disconnect_Activity activity;

    public ContinueClickListener(V_Disconnect_Activity activity) {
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
                        // The flag is static, so the decline can still be read from AdsManager
                        // after this listener and its dialog are gone.
                        AdsManager.ratingDeclined = true;
                        activity.ratingDialog.cancel();
                    }
                };
        // The end callback is wrapped in a CallbackAnimatorListener and added to the builder
        // before applyTo starts the animation on the view.
        builder.listeners.add(new CallbackAnimatorListener(builder, callback));
        builder.applyTo(view);
    }
}

/*
 * Passes only the end of an animation to an AnimatorEndCallback; EmptyAnimatorListener ignores the
 * other events, and the builder argument is not kept.
 */
package ui.animation;

import android.animation.Animator;

public class CallbackAnimatorListener extends ViewAnimator.EmptyAnimatorListener {
    public final ViewAnimator.AnimatorEndCallback callback;

    public CallbackAnimatorListener(ViewAnimator.ViewAnimatorBuilder builder, ViewAnimator.AnimatorEndCallback animatorEndCallback) {
        this.callback = animatorEndCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.call(animator);
    }
}

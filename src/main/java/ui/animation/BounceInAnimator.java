package ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Fades the view in while its scale overshoots and settles at 1. */
public class BounceInAnimator extends BaseViewAnimator {
    @Override
    public void animate(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1f));
    }
}

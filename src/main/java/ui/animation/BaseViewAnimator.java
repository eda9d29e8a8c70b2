/*
 * Base for view animations: a subclass's animate fills animatorSet, and ViewAnimatorBuilder then
 * overwrites the timing fields and starts the set.
 */
package ui.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

public abstract class BaseViewAnimator {
    public long duration = 1000;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;
    public AnimatorSet animatorSet = new AnimatorSet();

    public abstract void animate(View view);

}

/*
 * Starts a view animation from an AnimationType. with creates a builder that instantiates the
 * type's animator class. applyTo resets the view's transforms, lets the animator fill its
 * AnimatorSet, then applies pivot, timing, listeners and repeat settings before starting the set.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewAnimator {
    public static ViewAnimatorBuilder with(AnimationType type) {
        return new ViewAnimatorBuilder(type);
    }

    public static final class ViewAnimatorBuilder {
        public BaseViewAnimator animator;
        /**
         * Added to the animator's set during applyTo.
         */
        public List<Animator.AnimatorListener> listeners = new ArrayList<>();
        public long duration = 1000;
        public long startDelay = 0L;
        public int repeatMode = ValueAnimator.RESTART;
        public float pivotX = Float.MAX_VALUE;
        public float pivotY = Float.MAX_VALUE;
        public View target;

        /**
         * A null type throws NullPointerException; any failure to instantiate the class, such as a
         * missing no-argument constructor, becomes an Error.
         */
        private ViewAnimatorBuilder(AnimationType animationType) {
            Objects.requireNonNull(animationType);
            try {
                this.animator = animationType.animatorClass.newInstance();
            } catch (Exception e) {
                throw new Error("Can not init animatorClazz instance");
            }
        }

        /**
         * The view's transforms are reset so values left by an earlier animation do not become
         * this animation's starting values.
         */
        public AnimatorResult applyTo(View view) {
            this.target = view;
            Objects.requireNonNull(animator);
            // Reset the view before the animation starts
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            view.setRotation(0.0f);
            view.setRotationY(0.0f);
            view.setRotationX(0.0f);
            animator.animate(view);
            // Float.MAX_VALUE means no pivot was set: use the view's center
            if (pivotX == Float.MAX_VALUE) {
                // A measured width of 200 puts the pivot at 100; before the view is measured, its
                // width is 0 and so is the pivot.
                view.setPivotX(view.getMeasuredWidth() / 2.0f);
            } else {
                view.setPivotX(pivotX);
            }
            if (pivotY == Float.MAX_VALUE) {
                view.setPivotY(view.getMeasuredHeight() / 2.0f);
            } else {
                view.setPivotY(pivotY);
            }
            animator.duration = duration;
            // The repeat count is forced to 0, so each animation plays once whatever repeatMode
            // is.
            animator.repeatCount = 0;
            animator.repeatMode = repeatMode;
            animator.animatorSet.setInterpolator(null);
            animator.animatorSet.setStartDelay(startDelay);
            if (listeners.size() > 0) {
                for (Animator.AnimatorListener animatorListener : listeners) {
                    animator.animatorSet.addListener(animatorListener);
                }
            }
            // AnimatorSet has no repeat count of its own, so repeat settings go on each
            // ValueAnimator child.
            for (Animator childAnimator : animator.animatorSet.getChildAnimations()) {
                if (childAnimator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) childAnimator;
                    valueAnimator.setRepeatCount(animator.repeatCount);
                    valueAnimator.setRepeatMode(animator.repeatMode);
                }
            }
            // setDuration on the set overrides each child's duration, 1000 ms unless changed.
            animator.animatorSet.setDuration(animator.duration);
            animator.animatorSet.start();
            return new AnimatorResult(animator, this.target);
        }
    }

    public static final class AnimatorResult {
        public View view;

        /**
         * The animator argument is not stored; only the view is kept.
         */
        private AnimatorResult(BaseViewAnimator baseViewAnimator, View view) {
            this.view = view;
        }
    }

    /**
     * Leaves onAnimationEnd abstract, so subclasses must implement it and need override nothing
     * else.
     */
    public abstract static class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }
    }

    public interface AnimatorEndCallback {
        void call(Animator animator);
    }

}

package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import viewcore.PropertyAnimatorHandle;
import viewcore.ViewHelper;

/**
 * with(type) builds a fresh animator of the type's class, and applyTo starts it on a view.
 */
public class ViewAnimator {
    public static ViewAnimatorBuilder with(AnimationType type) {
        return new ViewAnimatorBuilder(type);
    }

    public static final class ViewAnimatorBuilder {
        public BaseViewAnimator animator;
        public List<Animator.AnimatorListener> listeners = new ArrayList<>();
        /**
         * Defaults are 1000 ms, no start delay and restart mode.
         */
        public long duration = 1000;
        public long startDelay = 0L;
        public int repeatMode = ValueAnimator.RESTART;
        /**
         * Float.MAX_VALUE means no pivot was set, and applyTo then centres the pivot on the view.
         */
        public float pivotX = Float.MAX_VALUE;
        public float pivotY = Float.MAX_VALUE;
        public View target;

        /**
         * The animator class needs a public no-argument constructor. Any reflection failure
         * becomes an Error rather than a checked exception.
         */
        private ViewAnimatorBuilder(AnimationType animationType) {
            BaseViewAnimator baseViewAnimator;
            Objects.requireNonNull(animationType);
            try {
                baseViewAnimator = (BaseViewAnimator) animationType.animatorClass.newInstance();
            } catch (Exception e) {
                throw new Error("Can not init animatorClazz instance");
            }
            this.animator = baseViewAnimator;
        }

        public AnimatorResult applyTo(View view) {
            this.target = view;
            BaseViewAnimator baseViewAnimator = this.animator;
            long animDuration = this.duration;
            long delay = this.startDelay;
            int mode = this.repeatMode;
            float pivotXValue = this.pivotX;
            float pivotYValue = this.pivotY;
            List<Animator.AnimatorListener> listenerList = this.listeners;
            View targetView = this.target;
            Objects.requireNonNull(baseViewAnimator);
            WeakHashMap<View, PropertyAnimatorHandle> animatorMap = ViewHelper.animatorMap;
            // Reset the view before the animation starts
            targetView.setAlpha(1.0f);
            targetView.setScaleX(1.0f);
            targetView.setScaleY(1.0f);
            targetView.setTranslationX(0.0f);
            targetView.setTranslationY(0.0f);
            targetView.setRotation(0.0f);
            targetView.setRotationY(0.0f);
            targetView.setRotationX(0.0f);
            // animate runs after the reset, so each animation starts from identity alpha, scale,
            // translation and rotation, whatever an earlier run left behind.
            baseViewAnimator.animate(targetView);
            // Float.MAX_VALUE means no pivot was set: use the view's center
            if (pivotXValue == Float.MAX_VALUE) {
                // The measured size is 0 before the first measure pass, so the pivot then lands at
                // 0. For example, a view 200 px wide gets a pivot of 100.
                targetView.setPivotX(targetView.getMeasuredWidth() / 2.0f);
            } else {
                targetView.setPivotX(pivotXValue);
            }
            if (pivotYValue == Float.MAX_VALUE) {
                targetView.setPivotY(targetView.getMeasuredHeight() / 2.0f);
            } else {
                targetView.setPivotY(pivotYValue);
            }
            baseViewAnimator.duration = animDuration;
            // The repeat count is always forced to 0 here, so each animation plays once and only
            // the mode can be changed.
            baseViewAnimator.repeatCount = 0;
            baseViewAnimator.repeatMode = mode;
            baseViewAnimator.animatorSet.setInterpolator(null);
            baseViewAnimator.animatorSet.setStartDelay(delay);
            // Listeners go on the set rather than on its children, so they fire once for the whole
            // set.
            if (listenerList.size() > 0) {
                for (Animator.AnimatorListener animatorListener : listenerList) {
                    baseViewAnimator.animatorSet.addListener(animatorListener);
                }
            }
            // Repeat settings reach only ValueAnimator children, and other child types keep their
            // own.
            for (Animator childAnimator : baseViewAnimator.animatorSet.getChildAnimations()) {
                if (childAnimator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) childAnimator;
                    valueAnimator.setRepeatCount(baseViewAnimator.repeatCount);
                    valueAnimator.setRepeatMode(baseViewAnimator.repeatMode);
                }
            }
            // The set duration overrides every child's own duration with the builder's value, 1000
            // ms by default.
            baseViewAnimator.animatorSet.setDuration(baseViewAnimator.duration);
            baseViewAnimator.animatorSet.start();
            // The result holds only the target view.
            return new AnimatorResult(baseViewAnimator, this.target);
        }
    }

    public static final class AnimatorResult {
        public View view;

        private AnimatorResult(BaseViewAnimator baseViewAnimator, View view) {
            this.view = view;
        }
    }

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

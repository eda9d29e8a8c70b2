/*
 * Animator listener for a BottomAppBar: when the animation starts it increments the bar's d0, and
 * when it ends it passes the bar to BottomAppBar.x and sets the bar's V to null.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class FabAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabAnimationEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.d0++;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.x(this.bar);
        this.bar.V = null;
    }
}

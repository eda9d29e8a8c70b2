/*
 * Works like FabAnimationEndListener but clears W: the start increments the bar's d0, and the end
 * passes the bar to BottomAppBar.x, checks the bar is non-null and sets W to null.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class FabAnimationResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabAnimationResetListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.d0++;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.x(this.bar);
        Objects.requireNonNull(this.bar);
        this.bar.W = null;
    }
}

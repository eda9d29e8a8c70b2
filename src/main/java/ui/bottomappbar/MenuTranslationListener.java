/*
 * When a BottomAppBar animation ends without being cancelled, a non-zero e0 on the bar is cleared,
 * the bar's menu is emptied and n is called with the old value. The ActionMenuView's horizontal
 * translation is then set through MenuTranslationRunnable.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class MenuTranslationListener extends AnimatorListenerAdapter {
    public final boolean alignedCentered;
    public final BottomAppBar bar;
    public boolean cancelled;
    public final ActionMenuView menuView;
    public final int menuTranslationOffset;

    public MenuTranslationListener(BottomAppBar bar, ActionMenuView actionMenuView, int offset, boolean centered) {
        this.bar = bar;
        this.menuView = actionMenuView;
        this.menuTranslationOffset = offset;
        this.alignedCentered = centered;
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so this flag makes a cancelled
     * run skip the menu work.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            // Read before e0 is zeroed, so a value such as 5 both rebuilds the menu and defers the
            // translation.
            boolean menuPending = this.bar.e0 != 0;
            int pendingMenuRes = this.bar.e0;
            // Swap in the pending menu, if any, before translating it
            if (pendingMenuRes != 0) {
                this.bar.e0 = 0;
                this.bar.getMenu().clear();
                this.bar.n(pendingMenuRes);
            }
            Objects.requireNonNull(this.bar);
            MenuTranslationRunnable runnable = new MenuTranslationRunnable(this.bar, this.menuView, this.menuTranslationOffset, this.alignedCentered);
            // After a rebuild, the translation is posted to the menu view's message queue and runs
            // later; otherwise it applies at once.
            if (menuPending) {
                this.menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}

/*
 * Sets the ActionMenuView's horizontal translation to the value BottomAppBar.A returns for the
 * stored offset and centered flag. MenuTranslationListener either runs it at once or posts it to
 * the menu view.
 */
package ui.bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuTranslationRunnable implements Runnable {
    public final boolean centered;
    public final BottomAppBar bar;
    public final int offset;
    public final ActionMenuView menuView;

    public MenuTranslationRunnable(BottomAppBar bar, ActionMenuView actionMenuView, int offset, boolean centered) {
        this.bar = bar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.centered = centered;
    }

    @Override
    public void run() {
        this.menuView.setTranslationX(this.bar.A(this.menuView, this.offset, this.centered));
    }
}

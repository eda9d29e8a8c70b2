/* Stand-in for Material Components' BottomAppBar: the bottom-bar listeners call it by shrunk member names (d0, V, W, e0, x, n, A) that the published library does not have. */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** Animations running now. */
    public int d0;
    /** The running fab mode animation. */
    public Animator V;
    /** The running menu animation. */
    public Animator W;
    /** A menu resource waiting to be swapped in, 0 for none. */
    public int e0;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** One animation has ended. */
    public static void x(BottomAppBar bar) {
        bar.d0--;
    }

    /** Inflates a menu resource into the bar. */
    public void n(int menuRes) {
        inflateMenu(menuRes);
    }

    /** The menu's X translation: none with a centred fab, else the given offset. */
    public int A(ActionMenuView menuView, int offset, boolean centered) {
        return centered ? 0 : offset;
    }
}

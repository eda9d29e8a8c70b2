/* Stand-in for the view animation helpers of the animations library: the map ViewAnimator reads. */
package viewcore;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap<View, PropertyAnimatorHandle> animatorMap = new WeakHashMap<>();
}

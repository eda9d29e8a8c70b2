/* Stand-in for the view animation helpers of the animations library: the map ViewAnimator reads. */
package viewcore;

/** A running property animation of a view. */
public class PropertyAnimatorHandle {
}

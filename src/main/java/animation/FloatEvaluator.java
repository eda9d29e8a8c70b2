package animation;

import android.animation.TypeEvaluator;

/**
 * Base {@link TypeEvaluator} that hands float values to {@link #interpolate}.
 *
 */
public abstract class FloatEvaluator implements TypeEvaluator {

    /**
     * Default constructor
     */
    public FloatEvaluator() {
    }

    /**
     * Calls {@link #interpolate} with the fraction over a duration of 1, the start value and the
     * difference between the end and start values, and returns its value.
     *
     * @param fraction the fraction of the interpolation
     * @param startValue the start value
     * @param endValue the end value
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Number instances; any other type fails the cast with
        // ClassCastException, and null fails with NullPointerException.
        float startFloat = ((Number) startValue).floatValue();
        float endFloat = ((Number) endValue).floatValue();
        // The third argument is end minus start, so values 2 and 5 pass a difference of 3.
        return interpolate(fraction, startFloat, endFloat - startFloat, 1.0F).floatValue();
    }

    /**
     * Computes a value from the start value and the difference between the end and start values.
     *
     * @param differenceValue difference between the end and start value
     * @return the computed value
     */
    public abstract Float interpolate(float fraction, float initialValue, float differenceValue,
        float duration);
}

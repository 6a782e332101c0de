package app.fontscale

import androidx.annotation.RestrictTo
import kotlin.math.max
import kotlin.math.min

/**
 * Holds functions for linearly interpolating / inverse interpolating a value to the input and
 * output domains of a conversion table.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object RangeMapper {
    /**
     * Linearly interpolates between in1->out1 and in2->out2 to get the output in the input value
     * in.
     */
    fun remap(out1: Float, out2: Float, in1: Float, in2: Float, `in`: Float): Float {
        // The fraction is clamped to [0, 1], so results stay between out1 and out2. For example,
        // in1=10, in2=20, in=15 gives the midpoint.
        return lerp(out1, out2, max(0F, min(1F, inverseLerp(in1, in2, `in`))))
    }

    /**
     * Linearly interpolates between start and stop with an unclamped amount.
     */
    fun lerp(start: Float, stop: Float, amount: Float): Float {
        return (stop - start) * amount + start
    }

    /**
     * Inversely interpolates between start and stop with given amount.
     */
    fun inverseLerp(start: Float, stop: Float, amount: Float): Float {
        // Equal endpoints return 0 instead of dividing by zero, which maps to start.
        return if (start == stop) 0F else (amount - start) / (stop - start)
    }
}

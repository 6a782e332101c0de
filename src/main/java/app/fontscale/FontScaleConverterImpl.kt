package app.fontscale

import androidx.annotation.RestrictTo
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class FontScaleConverterImpl @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScaleConverter {

    init {
        // Empty tables are rejected because convert always indexes the last entry when the input
        // is past the end.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float =
        convert(dp, toDpValues, fromSpValues)


    override fun convertSpToDp(sp: Float): Float =
        convert(sp, fromSpValues, toDpValues)


    /**
     * Equality and hashCode both compare array contents, so the arrays must not be mutated after
     * use as a key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other !is FontScaleConverterImpl) return false

        return (fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues))
    }

    override fun hashCode(): Int {
        var hash = fromSpValues.contentHashCode()
        hash = 31 * hash + toDpValues.contentHashCode()
        return hash
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }

    companion object {
        /**
         * Convert a font size from one measurement unit to another.
         *
         * @param inValue The original value.
         * @param inValues The lookup table containing the original value. Must be sorted and
         *                 aligned with [outValues].
         * @param outValues The lookup table containing the desired value, aligned with [inValues].
         */
        private fun convert(inValue: Float, inValues: FloatArray, outValues: FloatArray): Float {
            var value = inValue
            val positive = abs(value)
            // The tables must be sorted ascending for binarySearch. The lookup uses the magnitude,
            // and the sign is reapplied to the result.
            var index = Arrays.binarySearch(inValues, positive)
            if (index >= 0) { // Found an exact match, return the corresponding output value.
                return sign(value) * outValues[index]
            }
            // A miss returns -(insertion point) - 1, so this gives the entry just below the input.
            // For example, insertion point 2 gives index 1, and an input below the first entry
            // gives -1.
            index = (-(index + 1)) - 1 // Find the correct index for inValues[index] <= inValue.
            // Past the last entry, the input is scaled by the last pair's ratio. For example, a
            // last pair of 100->200 maps 150 to 300. The value is still signed here.
            if (index >= inValues.size - 1) { // Out of bounds, calculate against the maximum value.
                // Avoids dividing by a zero last input.
                if (inValues[inValues.size - 1] == 0F) {
                    return 0F
                }
                value =
                    outValues[outValues.size - 1] /
                            inValues[inValues.size - 1] * value
            } else {
                // Below the first entry, the value is interpolated from the origin (0, 0).
                value = RangeMapper.remap(
                    if (index == -1) 0F else outValues[index], outValues[index + 1],
                    if (index == -1) 0F else inValues[index], inValues[index + 1],
                    positive
                )
                value *= sign(inValue)
            }
            return value
        }
    }
}

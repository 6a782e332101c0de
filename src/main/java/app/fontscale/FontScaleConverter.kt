package app.fontscale

import androidx.annotation.RestrictTo

/**
 * Utility class for converting between density-independent pixel (dp) and
 * scale-independent pixel (sp).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface FontScaleConverter {
    /**
     * Convert from sp to dp.
     */
    fun convertSpToDp(sp: Float): Float

    /**
     * Convert from dp to sp.
     */
    fun convertDpToSp(dp: Float): Float
}

/*
 * Reads a fraction resource with both base and parent base set to 1, so the value comes back
 * unscaled.
 */
package app.ui3

import android.content.res.Resources

fun Resources.getFractionValue(fractionResId: Int): Float {
    return getFraction(fractionResId, 1, 1)
}

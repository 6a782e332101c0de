/*
 * Sizes a collapsing toolbar to the sum of its children's current heights; for example, children
 * of 56 and 200 give 256.
 */
package app.ui3

import com.google.android.material.appbar.CollapsingToolbarLayout

fun CollapsingToolbarLayout.fitHeightToChildren() {
    var height = 0
    for (i in 0 until childCount) {
        height += getChildAt(i).height
    }

    val lp = layoutParams
    lp.height = height
}

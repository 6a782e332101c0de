/*
 * Creates a two-color GradientDrawable from color resource ids, with a linear top-to-bottom
 * gradient as the default type and direction.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * @param gradientType GradientDrawable.LINEAR_GRADIENT, GradientDrawable.RADIAL_GRADIENT (default: Linear)
 */
fun createGradientDrawable(
    context: Context,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) = GradientDrawable().apply {
    this.orientation = orientation
    // Resource ids are resolved to color ints through the given context at call time, so the
    // colors follow that context's resources and theme.
    colors = intArrayOf(
        ContextCompat.getColor(context, startColor),
        ContextCompat.getColor(context, endColor),
    )
    this.gradientType = gradientType
}

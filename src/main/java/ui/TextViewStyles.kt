package ui

import android.widget.TextView
import j.e1_2
import l7.c_2

/**
 * 指定された [style] をこの [TextView] に適用する
 */
fun TextView.applyStyle(
  @e1_2 style: Int,
) {
  // Wraps this view in c_2, then applies the style resource id unchanged.
  g
    .a_2(c_2(this))
    .a(style)
}

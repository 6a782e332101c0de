package ui

import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * 指定された [style] をこの [TextView] に適用する
 */
fun TextView.applyStyle(
  @StyleRes style: Int,
) {
  // Applies the style resource id unchanged, as this view's text appearance.
  setTextAppearance(style)
}

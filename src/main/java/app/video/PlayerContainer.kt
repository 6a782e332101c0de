/*
 * A host for player views, where resetViews does nothing by default.
 */
package app.video

import android.view.View
import android.view.ViewGroup

interface PlayerContainer {
    fun addView(view: View, layoutParams: ViewGroup.LayoutParams)
    fun removeView(view: View)
    fun resetViews() {}
}

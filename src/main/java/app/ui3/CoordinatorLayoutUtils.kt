/*
 * Sets the toolbar's minimum height to the coordinator's height minus the given amount; for
 * example, 1920 minus 400 gives 1520.
 */
package app.ui3

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

fun CoordinatorLayout.setCollapsingMinHeight(collapsingToolbarLayout: CollapsingToolbarLayout, height: Int) {
    collapsingToolbarLayout.minimumHeight = this.height - height
}

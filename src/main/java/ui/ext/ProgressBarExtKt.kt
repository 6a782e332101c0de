package ui.ext

import android.widget.ProgressBar
import androidx.core.view.isVisible

fun ProgressBar.setVisibleWhenPositive(progress: Double) {
    // Zero, negative and NaN progress all hide the bar.
    isVisible = progress > 0
}

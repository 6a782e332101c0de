package time

import android.content.res.Configuration

/** Resource configuration helpers for image cache keys. */
object k_2 {
    /** The night-mode bits of the configuration's UI mode. */
    fun l(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

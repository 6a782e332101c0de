/*
 * Closed set of playback dialog descriptions: string resources for the title and buttons, plus an
 * optional message with a resource fallback.
 */
package dialog.playback

import androidx.annotation.StringRes

sealed class PlaybackDialogInfo(
    open val isPlaying: Boolean,
    @StringRes
    val dialogTitleRes: Int,
    open val dialogMessageStr: String?,
    @StringRes
    val dialogMessageFallback: Int,
    @StringRes
    val dialogPositiveButtonRes: Int,
    @StringRes
    val dialogNegativeButtonRes: Int,
)

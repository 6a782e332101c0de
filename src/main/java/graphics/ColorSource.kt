package graphics

import androidx.compose.ui.graphics.Color

/** Colours for theme slots that no theme has set yet. */
object ColorSource {
    /** The colour of the next unset slot: unspecified, so a component falls back to its own colour. */
    fun next(): Color = Color.Unspecified
}

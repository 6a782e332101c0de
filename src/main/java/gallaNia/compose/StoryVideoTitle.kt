/*
 * Passes a story title and a play button to QubTextWithStartImage, with white text in the theme's
 * card13TopText style and up to three lines by default. One dimension resource sets both the
 * button size and the text-unit size handed over for it.
 */
package gallaNia.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle

import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

/**
 * iconSize is read twice: converted to sp for the text layout and passed unchanged to the button.
 * The conversion divides by the font scale. For example, 24dp at font scale 1.5 becomes 16sp, so
 * the text-side size keeps matching the button's fixed dp size.
 */
@Composable
fun StoryVideoTitle(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = QubThemeProviderConstants.typography.card13TopText,
    textColor: Color = Color.White,
    maxLines: Int = 3,
    secondaryColor: Color,
    @DimenRes
    iconSize: Int,
    alignment: Alignment = Alignment.Center,
) {
    // Only story-specific defaults are supplied here. Layout of the text and the play button is
    // left to QubTextWithStartImage, whose inline placeholder takes the button's size.
    QubTextWithStartImage(
        modifier = modifier,
        text = text,
        style = style,
        color = textColor,
        maxLines = maxLines,
        iconSize = with(LocalDensity.current) { dimensionResource(iconSize).toSp() },
        image = {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The Box fills all the space it is given, so alignment, centred by default,
                // decides where a smaller button sits within it.
                QubPlayButton(
                    R.color.card_multi_title_video_button_icon_color,
                    R.color.card_multi_title_video_button_background_color,
                    iconSize,
                    Modifier.align(alignment),
                )
            }
        },
    )
}

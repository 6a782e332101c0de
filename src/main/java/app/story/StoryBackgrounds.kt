/*
 * Paints a story's background view with a two-color gradient from the style found for the story's
 * page slug and source. A missing style or color string becomes an empty string, and each color is
 * resolved through ColorStyler with white passed as the default resource.
 */
package app.story

import android.view.View
import com.sydarix.qub.common.media.dto.StoryDto
import com.videotron.clubillico.R
import style.StyleProvider
import ui.style.ColorStyler

fun applyStoryBackground(
    backgroundView: View,
    storyDto: StoryDto,
    contentStyleService: StyleProvider
) {
    val themeSlug = storyDto.extraData?.pageSlug
    val styleDto = contentStyleService.getStyle(
        themeSlug,
        storyDto.source,
        false,
    )

    val startColorString = styleDto?.footerStartGradientBackgroundColor.orEmpty()
    val endColorString = styleDto?.footerEndGradientBackgroundColor.orEmpty()

    val startColor = ColorStyler.resolveColor(backgroundView, R.color.white, startColorString)
    val endColor = ColorStyler.resolveColor(backgroundView, R.color.white, endColorString)

    ColorStyler.setGradientBackground(backgroundView, startColor, endColor)
}

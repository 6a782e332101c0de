/*
 * Builds this app's theme: applyTheme assembles a fixed color palette and a long list of text
 * styles, then exposes both to its content through composition locals around MaterialTheme. Each
 * style takes its font size from a dimension resource. Some also take a line height from
 * calculateLineHeight, which receives a spacing-multiplier resource and the same size resource.
 * The get* builders let one style definition fill several typography slots, and because they call
 * dimensionResource they, like applyTheme, must run inside a composition.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.videotron.clubillico.R

import app.theme.ThemeColors as AppColors
import app.theme.QubTypography as AppTypography
import app.theme.colors as LocalAppColors
import app.theme.typography as LocalAppTypography

import app.ui3.calculateLineHeightMultiplier as calculateLineHeight

/**
 * Rebuilds the palette and every style on each call, reading dimensions from the current
 * resources.
 */
@Composable
@Suppress("MagicNumber")
fun applyTheme(content: @Composable () -> Unit) {
    // Arguments are positional, so inserting or reordering a color shifts every later one into a
    // different constructor parameter. The last five values repeat the five before them.
    val colors = AppColors(
        Color(0xFFFFF3E1),
        Color(0xFFFEB857),
        Color(0xFFF88828),
        Color(0xFFFE7024),
        Color(0xFFE5551E),
        Color(0xFFF8F8F8),
        Color(0xFFE7E7E7),
        Color(0xFF8F8F8F),
        Color(0xFF4A4A4A),
        Color(0xFF222222),
        Color(0xFFF8F8F8),
        Color(0xFFE7E7E7),
        Color(0xFF8F8F8F),
        Color(0xFF4A4A4A),
        Color(0xFF222222)
    )
    // Slots are filled by position, so this list must follow the constructor's parameter order.
    // Each repeated get* call builds a separate TextStyle from the same resources. A dimen of 16dp
    // becomes 16.sp, because .value drops the dp unit and .sp reapplies the number as a scalable
    // text size.
    val typography = AppTypography(
        getH1(),
        getH2(),
        getH2(),
        getH3(),
        getH3SemiBold(),
        getH4(),
        TextStyle(
            fontSize = dimensionResource(R.dimen.h_4).value.sp,
            fontFamily = SemiBoldFontFamily
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.h_5_sb).value.sp,
            fontFamily = SemiBoldFontFamily
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.h_6).value.sp,
            fontFamily = SemiBoldFontFamily
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.body_1).value.sp,
            fontFamily = RegularFontFamily
        ),
        getBody2(),
        getButton1Medium(),
        getButton2(),
        getButton3(),
        getButton3SemiBold(),
        TextStyle(
            fontSize = dimensionResource(R.dimen.card_eleven_button_live_height).value.sp,
            fontFamily = SemiBoldFontFamily,
            lineHeight = calculateLineHeight(
                R.dimen.line_spacing_multiplier_sp,
                R.dimen.card_eleven_button_live_height
            )
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.h_3_sb).value.sp,
            fontFamily = SemiBoldFontFamily
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.caption_1).value.sp,
            fontFamily = RegularFontFamily,
            lineHeight = calculateLineHeight(
                R.dimen.line_spacing_multiplier_sp,
                R.dimen.caption_1
            )
        ),
        getCaption2(),
        TextStyle(
            fontSize = dimensionResource(R.dimen.caption_2_bold).value.sp,
            fontFamily = BoldFontFamily
        ),
        getH4(),
        getButton1Medium(),
        TextStyle(
            fontSize = dimensionResource(R.dimen.button_2).value.sp,
            fontFamily = BoldFontFamily
        ),
        getH3(),
        getH3(),
        getH3(),
        getH3(),
        getH3(),
        getH3(),
        getButton3SemiBold(),
        getH3(),
        getH3(),
        getH3(),
        getH3(),
        getH3(),
        getH2(),
        getH3SemiBold(),
        TextStyle(
            fontSize = dimensionResource(R.dimen.caption_2).value.sp,
            fontFamily = RegularFontFamily,
            lineHeight = calculateLineHeight(
                R.dimen.card_eighteen_exergue_line_spacing_multiplier_sp,
                R.dimen.caption_2
            )
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.card_eighteen_combo_first_card_title_text_size).value.sp,
            fontFamily = BoldFontFamily,
            lineHeight = calculateLineHeight(
                R.dimen.card_eighteen_combo_first_card_title_line_spacing_multiplier,
                R.dimen.card_eighteen_combo_first_card_title_text_size
            )
        ),
        TextStyle(
            fontSize = dimensionResource(R.dimen.caption_2).value.sp,
            fontFamily = RegularFontFamily,
            lineHeight = calculateLineHeight(
                R.dimen.line_spacing_multiplier_sp,
                R.dimen.caption_2
            )
        ),
        getH3(),
        getH3(),
        getButton3(),
        getH1(),
        getButton2(),
        getButton2(),
        getH2(),
        getBody2(),
        getBody2(),
        getCaption2(),
        getButton1Medium(),
        getButton1Medium()
    )
    // Composables inside this block read the palette and styles through LocalAppColors and
    // LocalAppTypography; code outside it does not see them.
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides typography
    ) {
        // No colors or typography are passed, so Material components keep whatever Material scheme
        // is already in effect, not this palette.
        MaterialTheme(content = content)
    }
}

/**
 * Bold heading whose line height pairs the small spacing multiplier with the h_1 size.
 */
@Composable
private fun getH1() = TextStyle(
    fontSize = dimensionResource(R.dimen.h_1).value.sp,
    fontFamily = BoldFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.small_line_spacing_multiplier_sp,
        R.dimen.h_1
    )
)

/**
 * Uses the same small multiplier as getH1 but HeadingFontFamily and the h_2 size.
 */
@Composable
private fun getH2() = TextStyle(
    fontSize = dimensionResource(R.dimen.h_2).value.sp,
    fontFamily = HeadingFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.small_line_spacing_multiplier_sp,
        R.dimen.h_2
    )
)

/**
 * The builder reused most in applyTheme, so a change here alters many slots at once; it pairs the
 * double-spacing multiplier with h_3.
 */
@Composable
private fun getH3() = TextStyle(
    fontSize = dimensionResource(R.dimen.h_3).value.sp,
    fontFamily = RegularFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.line_spacing_multiplier_double_sp,
        R.dimen.h_3
    )
)

/**
 * Leaves lineHeight unspecified, unlike getH3, so line height comes from any style merged with it
 * or from defaults.
 */
@Composable
private fun getH3SemiBold() = TextStyle(
    fontSize = dimensionResource(R.dimen.h_3_sb).value.sp,
    fontFamily = SemiBoldFontFamily
)

/**
 * applyTheme also builds a SemiBold style of this h_4 size inline.
 */
@Composable
private fun getH4() = TextStyle(
    fontSize = dimensionResource(R.dimen.h_4).value.sp,
    fontFamily = RegularFontFamily
)

@Composable
private fun getBody2() = TextStyle(
    fontSize = dimensionResource(R.dimen.body_2).value.sp,
    fontFamily = RegularFontFamily
)

/**
 * Public, unlike the other builders, so code outside this file can call it; its multiplier
 * resource is specific to this button size.
 */
@Composable
fun getButton1Medium() = TextStyle(
    fontSize = dimensionResource(R.dimen.button_1_medium).value.sp,
    fontFamily = MediumFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.button_1_medium_line_spacing_multiplier_sp,
        R.dimen.button_1_medium
    )
)

/**
 * applyTheme builds a Bold variant of this button_2 size inline.
 */
@Composable
private fun getButton2() = TextStyle(
    fontSize = dimensionResource(R.dimen.button_2).value.sp,
    fontFamily = SemiBoldFontFamily
)

@Composable
private fun getButton3() = TextStyle(
    fontSize = dimensionResource(R.dimen.button_3).value.sp,
    fontFamily = MediumFontFamily
)

/**
 * Shares the button_3 size with getButton3, but only this variant sets a line height.
 */
@Composable
private fun getButton3SemiBold() = TextStyle(
    fontSize = dimensionResource(R.dimen.button_3).value.sp,
    fontFamily = SemiBoldFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.line_spacing_multiplier_sp,
        R.dimen.button_3
    )
)

/**
 * applyTheme builds another caption_2 style inline that uses the card eighteen exergue multiplier
 * instead.
 */
@Composable
private fun getCaption2() = TextStyle(
    fontSize = dimensionResource(R.dimen.caption_2).value.sp,
    fontFamily = RegularFontFamily,
    lineHeight = calculateLineHeight(
        R.dimen.line_spacing_multiplier_sp,
        R.dimen.caption_2
    )
)

/*
 * Builds font families from the device's sans-serif at fixed weights; each top-level value is made
 * once and shared.
 */
package theme

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The device's sans-serif typeface at one weight. */
private fun sansSerif(weight: FontWeight) = FontFamily(Font(DeviceFontFamilyName("sans-serif"), weight))

val RegularFontFamily = sansSerif(FontWeight.Normal)
val MediumFontFamily = sansSerif(FontWeight.Medium)
val SemiBoldFontFamily = sansSerif(FontWeight.SemiBold)
val BoldFontFamily = sansSerif(FontWeight.Bold)
/**
 * Headings take the heaviest weight here, ExtraBold.
 */
val HeadingFontFamily = sansSerif(FontWeight.ExtraBold)

/*
 * Supplies fallback theme values for Compose through two static composition locals, one for colors
 * and one for typography. Each local's factory supplies its default only where no provider has set
 * a value, so content outside a themed tree still gets a ThemeColors and a QubTypography. Callers
 * reach the private locals through the public colors and typography getters, reading them with
 * current or overriding them with a provider.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import graphics.ColorSource
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val colorsCache: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf {
    // Named arguments are evaluated in the order written, so the ColorSource.next() calls run top
    // to bottom; moving a line changes which call's result that field receives.
    ThemeColors(
        // Text
        textTheme = ColorSource.next(),

        // Base
        basePrimary = ColorSource.next(),
        baseSecondary = ColorSource.next(),
        baseInfo = ColorSource.next(),
        baseError = ColorSource.next(),
        baseSuccess = ColorSource.next(),

        // Stroke
        strokeDisabled = ColorSource.next(),
        strokeEnabled = ColorSource.next(),
        strokeFocused = ColorSource.next(),

        // Background
        backgroundPrimary = ColorSource.next(),
        backgroundSecondary = ColorSource.next(),
        backgroundTextField = ColorSource.next(),
        backgroundError = ColorSource.next(),
        backgroundInfo = ColorSource.next(),
        backgroundSuccess = ColorSource.next()
    )
}

// Every one of the 52 text styles starts out as the default style.
private val typographyCache: ProvidableCompositionLocal<QubTypography> = staticCompositionLocalOf {
    // Arguments are positional, so each style fills the QubTypography parameter at the same
    // position; replacing one default means counting to its slot.
    QubTypography(
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default
    )
}

/**
 * Both getters return the same private local on every read, so callers can provide or read it but
 * cannot swap the local itself.
 */
val colors: ProvidableCompositionLocal<ThemeColors>
    get() = colorsCache
val typography: ProvidableCompositionLocal<QubTypography>
    get() = typographyCache

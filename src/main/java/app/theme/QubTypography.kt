/*
 * Groups the text styles a Compose UI draws from into one value, each held as a read-only,
 * non-null TextStyle under its own name. Callers build a single instance and read a style by
 * property. Since it is a data class, two instances with equal styles compare equal, and copy can
 * swap one style while keeping the rest.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.runtime.Immutable

/**
 * Immutable promises Compose that these properties never change after construction, which lets it
 * skip recomposing readers when the same or an equal instance is passed again. No parameter has a
 * default, so every constructor call must supply each style.
 */
@Immutable
data class QubTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h2SemiBold: TextStyle,
    val h3: TextStyle,
    val h3SemiBold: TextStyle,
    val h4: TextStyle,
    val h4SemiBold: TextStyle,
    val h5SemiBold: TextStyle,
    val h6: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button1Medium: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
    val button3SemiBold: TextStyle,
    val buttonLive: TextStyle,
    val bookMultiContentCardTertiary: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption2Bold: TextStyle,
    val card1Text: TextStyle,
    val card4Text: TextStyle,
    val card4TextBold: TextStyle,
    val card5Exergue: TextStyle,
    val card5Secondary: TextStyle,
    val card5Tertiary: TextStyle,
    val card6Exergue: TextStyle,
    val card6SecondaryText: TextStyle,
    val card6TertiaryText: TextStyle,
    val cardEightDirect: TextStyle,
    val cardEightSecondary: TextStyle,
    val cardEightTertiary: TextStyle,
    val card9Exergue: TextStyle,
    val card9Secondary: TextStyle,
    val cardElevenSecondary: TextStyle,
    val card12Title: TextStyle,
    val card13TopText: TextStyle,
    val cardEighteenExergue: TextStyle,
    val comboFirstCardTitle: TextStyle,
    val otherMultiContentCardTertiary: TextStyle,
    val card19Secondary: TextStyle,
    val card19Tertiary: TextStyle,
    val card19Button: TextStyle,
    val carouselTitle: TextStyle,
    val headerMediaParentAddToLibraryText: TextStyle,
    val headerVideoParentAddToLibraryText: TextStyle,
    val headerParentTitleText: TextStyle,
    val headerParentReleaseYearText: TextStyle,
    val headerParentFormatDurationText: TextStyle,
    val tag: TextStyle,
    val videoParentResumeButtonText: TextStyle,
    val messageDialogButton: TextStyle,
)

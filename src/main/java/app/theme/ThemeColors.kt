package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colours of the app theme's slots: text, base, stroke and background. */
@Immutable
data class ThemeColors(
    val textTheme: Color,
    val basePrimary: Color,
    val baseSecondary: Color,
    val baseInfo: Color,
    val baseError: Color,
    val baseSuccess: Color,
    val strokeDisabled: Color,
    val strokeEnabled: Color,
    val strokeFocused: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundTextField: Color,
    val backgroundError: Color,
    val backgroundInfo: Color,
    val backgroundSuccess: Color,
)

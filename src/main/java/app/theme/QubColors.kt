/*
 * Defines a theme palette of three colour families, primary, secondary and grey, each given as
 * five shades running from lighter to darker.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Immutable

/**
 * Promises Compose these values never change after construction, so readers of an equal palette
 * can skip recomposition.
 */
@Immutable
data class QubColors(
    val primaryLighter: Color,
    val primaryLight: Color,
    val primary: Color,
    val primaryDark: Color,
    val primaryDarker: Color,
    val secondaryLighter: Color,
    val secondaryLight: Color,
    val secondary: Color,
    val secondaryDark: Color,
    val secondaryDarker: Color,
    val greyLighter: Color,
    val greyLight: Color,
    val grey: Color,
    val greyDark: Color,
    val greyDarker: Color,
)

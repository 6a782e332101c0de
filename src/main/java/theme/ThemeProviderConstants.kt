/*
 * Forwards to AppTheme.typography, so both return the same styles for the same theme.
 */
package theme

import androidx.compose.runtime.Composable

/**
 * The theme's text styles for dialogs and overlays; the same roles as [AppTheme].
 */
object ThemeProviderConstants {

    val typography: AppTextStyles
        @Composable
        get() = AppTheme.typography
}

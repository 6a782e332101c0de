package app.theme

import androidx.compose.runtime.Composable

object QubThemeProviderConstants {
    /**
     * Readable only during composition; yields the nearest provided typography.
     */
    val typography: QubTypography
        // Qualified to read the top-level composition local rather than this property.
        @Composable
        get() = app.theme.typography.current
}

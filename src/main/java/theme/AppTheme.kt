/*
 * Maps role names to the typography slots the theme provides. AppTheme.typography is a composable
 * getter that wraps the theme provider's typography in a new AppTextStyles on each read, and
 * AppTextStyles copies the slots once when built.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import app.theme.QubThemeProviderConstants
import app.theme.QubTypography

/**
 * The app's text styles by role, read during composition from the typography that the theme
 * provides.
 */
object AppTheme {

    /**
     * Only readable from composable code, and each read makes a new AppTextStyles.
     */
    val typography: AppTextStyles
        @Composable
        get() = AppTextStyles(QubThemeProviderConstants.typography)
}

/**
 * Role names over the theme's typography slots; several roles share one slot.
 */
class AppTextStyles(styles: QubTypography) {
    val title: TextStyle = styles.h3SemiBold
    val titleMedium: TextStyle = styles.h4SemiBold
    val h3: TextStyle = styles.h3
    /**
     * body and bodyLarge share body1, and body2, bodyMedium and textStyle share body2, so changing
     * one slot moves every role on it.
     */
    val body: TextStyle = styles.body1
    val body2: TextStyle = styles.body2
    val body3: TextStyle = styles.caption1
    val bodyLarge: TextStyle = styles.body1
    val bodyMedium: TextStyle = styles.body2
    val textStyle: TextStyle = styles.body2
    val button: TextStyle = styles.button1Medium
    val buttonLabel: TextStyle = styles.button2
    val labelLarge: TextStyle = styles.button2
    val buttonTextStyle: TextStyle = styles.messageDialogButton
    val progressLabel: TextStyle = styles.caption2
    val cardExergue: TextStyle = styles.card5Exergue
    val cardPrimaryInfo: TextStyle = styles.card4Text
    val cardSecondaryInfo: TextStyle = styles.card5Secondary
}

/*
 * Plugs this theme into the app's slot mechanism by delegating to applyTheme.
 */
package theme

import androidx.compose.runtime.Composable

import app.theme.SlotContent

class ClubIllicoThemeProvider : SlotContent {

    @Composable
    override fun Content(content: @Composable () -> Unit) {
        applyTheme(content)
    }
}

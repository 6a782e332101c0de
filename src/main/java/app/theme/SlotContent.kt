/*
 * Declares a composable slot that receives content to render.
 */
package app.theme

import androidx.compose.runtime.Composable

interface SlotContent {

    @Composable
    fun Content(content: @Composable () -> Unit)
}

/*
 * Represents text either as a literal string or as a string resource with format arguments. It is
 * resolved later, through a Context or, in composables, through stringResource.
 */
package app.ui3

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    /**
     * This is not a data class, so two instances with the same resource and arguments are not
     * equal.
     */
    class StringResource(
        @StringRes val resId: Int,
        vararg val args: Any
    ):UiText()

    fun asString(context: Context): String {
        return when(this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId, *args)
        }
    }

    @Composable
    fun asString() : String {
        return when(this) {
            is DynamicString -> value
            is StringResource -> stringResource(resId, *args)
        }
    }

}

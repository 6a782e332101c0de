/*
 * Sealed two-case result that carries UI text for either a success or an error.
 */
package app.profile4

import annotations.Keep2
import app.ui3.UiText

@Keep2
sealed class SimpleUiResult {

    @Keep2
    data class Success(val uiText: UiText) : SimpleUiResult()

    @Keep2
    data class Error(val uiText: UiText) : SimpleUiResult()
}

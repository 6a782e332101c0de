/*
 * Sealed outcome of a profile switch: success text plus a current-profile flag, or error text.
 */
package app.profile4

import annotations.Keep2
import app.ui3.UiText

@Keep2
sealed class ProfileSwitchState {
    @Keep2
    data class Success(val uiText: UiText, val isCurrentProfile: Boolean) : ProfileSwitchState()

    @Keep2
    data class Error(val uiText: UiText) : ProfileSwitchState()
}

/*
 * Models the three states of the profile screen: loading, an error message, or the loaded
 * profiles.
 */
package app.profile5

import app.ui3.UiText

sealed class ProfileUiState {
    data object Loading: ProfileUiState()
    data class Error(val uiText: UiText): ProfileUiState()
    data class Success(
        val accountProfiles: List<AccountProfileState>
    ): ProfileUiState()
}

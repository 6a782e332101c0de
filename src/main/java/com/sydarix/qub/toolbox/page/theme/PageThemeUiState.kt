/*
 * Possible states of the theme page: loading, a list of card items, or an error message.
 */
package com.sydarix.qub.toolbox.page.theme

import app.uistate.ItemUiState
import app.ui3.UiText

sealed class PageThemeUiState {
    data object Loading : PageThemeUiState()
    data class Success(val states: List<ItemUiState>) : PageThemeUiState()
    data class Error(val uiText: UiText) : PageThemeUiState()
}

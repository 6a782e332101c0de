/*
 * Describes the four states of the category screen: idle, loading, failed, or loaded with menu
 * items.
 */
package com.zendevex.clubillico.category

import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData

sealed class CategoryUiState {
    object Idle : CategoryUiState()
    object Loading : CategoryUiState()
    object Error : CategoryUiState()
    data class Success(
        val menuItems: List<MultiContentData>
    ) : CategoryUiState()
}

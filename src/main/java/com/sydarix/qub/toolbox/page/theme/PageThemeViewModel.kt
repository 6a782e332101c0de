/*
 * Loads a page by slug, merges the contents of all its associated entities into one list and
 * publishes them as card item states through uiState. loadContent sets Loading at once, then
 * fetches the page in viewModelScope and publishes Success or Error when it returns. On success it
 * picks presentationFormat before calling mapToMosaicItems, which reads that field for every item.
 * A failed status, a null result or null data gives a generic error.
 */
package com.sydarix.qub.toolbox.page.theme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.mapper2.FormattedCardItemFactory
import app.uistate.ItemUiState
import app.ui3.UiText
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.BaseViewModel
import usecase.GetEntityDetailsUseCase
import kotlinx.coroutines.launch
import com.videotron.clubillico.R

class PageThemeViewModel (
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase,
    private val mosaicItemUiStateFactory: FormattedCardItemFactory
) : BaseViewModel() {

    val uiState = MutableLiveData<PageThemeUiState>()
    /**
     * Stays 16:9 until a successful load changes it, and only this class can set it.
     */
    var presentationFormat: PresentationFormatEnum = PresentationFormatEnum._16X9
        private set

    /**
     * Makes one item per content, in input order, and tags each as MOSAIC.
     */
    private fun mapToMosaicItems(contents: List<ContentDto>): List<ItemUiState> {
        val items = mutableListOf<ItemUiState>()
        contents.forEach {
            val item = mosaicItemUiStateFactory.createFormattedCardItem(
                contentDto = it,
                contentListTypeEnum = ContentListTypeEnum.MOSAIC,
                presentationFormatEnum = presentationFormat
            )
            items.add(item)
        }
        return items
    }

    fun loadContent(slug: String) {
        uiState.value = PageThemeUiState.Loading
        viewModelScope.launch {
            val result = getEntityDetailsUseCase.execute<ContentDto>(EntityDetailsParams(slug))
            val pageDto = result?.data as PageDto?
            if (result?.status == Status.SUCCESS && pageDto != null) {
                val dtos = mutableListOf<ContentDto>()
                // Joins contents in entity order, so entities with 2 and 3 contents give 5 dtos.
                pageDto.associatedEntities.forEach {
                    dtos.addAll(it.contents)
                }
                // The first dto alone sets the format for the whole list, and an empty list gives
                // 16:9.
                presentationFormat = if (dtos.firstOrNull() is VideoParentDto) {
                    PresentationFormatEnum._2X3
                } else {
                    PresentationFormatEnum._16X9
                }
                uiState.value = PageThemeUiState.Success(
                    states = mapToMosaicItems(
                        dtos
                    )
                )
            } else {
                uiState.value = PageThemeUiState.Error(UiText.StringResource(R.string.error_generic_message))
            }
        }
    }
}

/*
 * Loads the menu entity for the categories slug held in the app config and turns its items into
 * MultiContentData. It publishes Loading, then either Success or Error, through LiveData. A load
 * starts when the view model is created and again on each loadContent call, such as a retry. It
 * also tells the screen whether the ILLICO_WITHOUT_AD permission is granted.
 */
package com.zendevex.clubillico.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import app.permission.PermissionChecker
import navigation.dispatch.toItemType
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.PermissionEnum
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import usecase.GetEntityDetailsUseCase
import kotlinx.coroutines.launch

/**
 * Loads the category menu entries and exposes them as a [CategoryUiState].
 */
class CategoryViewModel(
    private val configService: AppConfigProvider,
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase,
    private val permissionService: PermissionChecker
) : BaseViewModel() {

    /**
     * Starts as Idle and is only written from loadContent.
     */
    private val uiStateLiveData: MutableLiveData<CategoryUiState> =
        MutableLiveData(CategoryUiState.Idle)

    val uiState: LiveData<CategoryUiState>
        get() = uiStateLiveData

    /**
     * Read from the config on every access, so each load uses the current categories slug.
     */
    private val entityId: String?
        get() = configService.appConfig.categoriesSlug

    init {
        loadContent()
    }

    /**
     * Sets Loading synchronously, then launches a new coroutine. Earlier loads are not cancelled,
     * so the load that finishes last sets the final state.
     */
    fun loadContent() {
        uiStateLiveData.value = CategoryUiState.Loading
        viewModelScope.launch {
            val params = EntityDetailsParams(slug = entityId)
            val result = getEntityDetailsUseCase.execute<com.sydarix.qub.common.media.dto.MenuDto>(params)
            // A null result or any status other than SUCCESS falls through to Error.
            if (result?.status == Status.SUCCESS) {
                val menu = result.data
                val items = menu?.menuItems
                // Null data or null menuItems leads to Error, while an empty item list leads to
                // Success with an empty list.
                if (items != null) {
                    val menuItems = mutableListOf<MultiContentData>()
                    items.forEach {
                        val contentDto = it.entity
                        val multiContentData =
                            if (contentDto != null) {
                                MultiContentData(
                                    contentDto = contentDto,
                                    id = contentDto.id,
                                    slug = contentDto.slug,
                                    title = it.title,
                                    itemType = contentDto.typology.toItemType(),
                                    images = it.style?.backgroundImages
                                )
                            } else {
                                null
                            }
                        multiContentData?.let { menuItems.add(it) }
                    }
                    uiStateLiveData.value = CategoryUiState.Success(menuItems)
                    // Returning here keeps the Error assignment below from overwriting Success.
                    return@launch
                }
            }
            uiStateLiveData.value = CategoryUiState.Error
        }
    }

    /**
     * Asks the permission checker about the single ILLICO_WITHOUT_AD value.
     */
    fun hasIllicoPermission(): Boolean =
        permissionService.isGranted(listOf(PermissionEnum.ILLICO_WITHOUT_AD.value))
}

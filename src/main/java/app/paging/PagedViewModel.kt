/*
 * Base view model for paged screens that holds the paging flow and the LiveData filled by
 * LoadStateHandler. Subclasses must assign _pagingFlow before pagingFlowOrDefault is read, and
 * hasPagingFlow reports whether that has happened.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import app.exclusive.ExclusiveContentService

import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent

import kotlinx.coroutines.flow.Flow

import screen.ScreenRepository

abstract class PagedViewModel<T : Any>(
    exclusiveContentDialogService: ExclusiveContentService? = null,
    qubNavigationService: ScreenRepository? = null,
) :
    BaseViewModel(exclusiveContentDialogService, qubNavigationService) {

    lateinit var _pagingFlow: Flow<PagingData<T>>

    val contentLiveData = MutableLiveData<List<T>>()
    val errorLiveData = MutableLiveData<ConsumableEvent<Exception?>>()
    val refreshingLiveData = MutableLiveData<Boolean>()
    /**
     * Errors go to errorLiveData and loading to progressVisibility.
     */
    val loadStateHandler = LoadStateHandler(
        errorLiveData,
        progressVisibility,
        refreshingLiveData
    )

    open fun pagingFlowOrDefault(): Flow<PagingData<T>> {
        // Throws UninitializedPropertyAccessException if _pagingFlow was never set.
        return _pagingFlow
    }

    fun shouldRefresh(shouldRefreshData: Boolean, shouldPersistData: Boolean): Boolean {
        // Refresh when data is not persisted, when a refresh is requested, or when no flow exists
        // yet. For example, (false, true) with a flow already set returns false.
        return shouldPersistData.not() || shouldRefreshData || hasPagingFlow().not()
    }

    fun hasPagingFlow(): Boolean = ::_pagingFlow.isInitialized
}

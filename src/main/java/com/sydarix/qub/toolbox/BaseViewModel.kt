/*
 * Base view model that forwards screens and exclusive-content popup requests to optional injected
 * services, launching each call in viewModelScope, and holds live data for screen errors and
 * progress visibility that fragments observe.
 */
package com.sydarix.qub.toolbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.exclusive.ExclusiveContentService
import kotlinx.coroutines.launch
import screen.Screen
import screen.ScreenRepository

open class BaseViewModel(
    private val exclusiveContentDialogService: ExclusiveContentService? = null,
    private val qubNavigationService: ScreenRepository? = null,
) : ViewModel() {

    /**
     * @see ScreenRepository.addScreen
     */
    fun pushScreenEvent(screen: Screen) {
        // Launching in viewModelScope cancels the call once the view model is cleared; with no
        // navigation service the coroutine does nothing.
        viewModelScope.launch {
            qubNavigationService?.addScreen(screen)
        }
    }

    /**
     * @see ExclusiveContentService.sendMessage
     */
    fun showExclusiveContentPopupDialogIfNecessary(contentDto: ContentDto?): Boolean {
        val canShow = canShowExclusiveContentDialog(contentDto)
        // The check result is returned right away, before the launched sendMessage has run.
        if (canShow) viewModelScope.launch {
            exclusiveContentDialogService?.sendMessage(contentDto)
        }

        return canShow
    }

    /**
     * False when no service was injected or isExclusive returns false.
     */
    fun canShowExclusiveContentDialog(contentDto: ContentDto?): Boolean =
        exclusiveContentDialogService?.isExclusive(contentDto) ?: false

    val screenEvents = MutableLiveData<ConsumableEvent<Exception?>>()
    val progressVisibility = MutableLiveData<Boolean>()

}

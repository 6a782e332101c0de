/*
 * Keeps one button's library state current for a single content item. The caller must call init
 * with a configuration first: it stores the configuration and loads the starting state through the
 * favorite use case. A collector started at construction then applies later cache updates for the
 * same content id. Add and remove pass the content to commands and do nothing until init has run.
 */
package app.library2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import annotations.Keep2
import app.library.ContentLibrary
import app.moreMenu.command.AddToLibraryCommand
import app.moreMenu.command.CommandConfiguration
import app.moreMenu.command.RemoveFromLibraryCommand
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.library.LibraryState
import kotlinx.coroutines.launch
import media.useCase.favorite.GetStateFavoriteUseCase

/***
 * *
 * View model to support updating state for the library button.
 */
@Keep2
class LibraryButtonViewModel(
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val addToLibraryCommand: AddToLibraryCommand,
    private val removeFromLibraryCommand: RemoveFromLibraryCommand,
    private val libraryDataCache: ContentLibrary
) : ViewModel() {

    private var configuration: LibraryButtonConfiguration? = null

    val libraryState = androidx.lifecycle.MutableLiveData<LibraryState>()

    init {
        viewModelScope.launch {
            libraryDataCache.state.collect {
                // Each emission pairs content with its state, and only pairs whose content id
                // matches the configured content update libraryState.
                if (configuration?.contentDto?.contentId == it.first.contentId) {
                    libraryState.value = it.second
                }
            }
        }
    }

    private suspend fun loadLibraryState(configuration: LibraryButtonConfiguration) {
        val favoriteResult = getStateFavoriteUseCase.getFavoriteStates(listOf(configuration.contentDto))

        if (favoriteResult.status == Status.SUCCESS) {
            val result = favoriteResult.data?.firstOrNull()
            // Any returned favorite entry means the content is in the library; empty or missing
            // data counts as DELETED, the same as a failed call.
            libraryState.value = if (result == null) LibraryState.DELETED else LibraryState.ADDED
        } else {
            libraryState.value = LibraryState.DELETED
        }
    }

    fun addToLibrary() {
        configuration?.let {
            addToLibraryCommand.execute(
                CommandConfiguration(
                    it.contentDto,
                    viewModelScope,
                    fragmentManager = it.fragmentManager
                )
            )
        }

    }

    fun init(configuration: LibraryButtonConfiguration) {
        this.configuration = configuration
        // Calling init again replaces the configuration, so the collector filters for the new
        // content id, but an earlier load may still finish and write its result.
        viewModelScope.launch { loadLibraryState(configuration) }
    }

    fun removeFromLibrary() {
        configuration?.let { removeFromLibraryCommand.execute(CommandConfiguration(it.contentDto, viewModelScope)) }
    }
}

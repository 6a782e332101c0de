/*
 * Downloads content once connectivity is confirmed. When the library feature for the content's
 * typology is on and the item is not yet in the library, the item is added to the library first.
 * execute launches in the configuration's scope. When offline it sends an error snackbar and
 * stops; otherwise download picks a direct fetch or addToLibraryAndDownload.
 */
package app.moreMenu.command

import app.content.ContentFetcher
import app.error.ApiException
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import app.messages.MessageBroker
import com.sydarix.qub.common.Status
import annotations.Keep2
import kotlinx.coroutines.launch
import network2.NetworkStatus
import usecase.AddToLibraryUseCase
import media.useCase.favorite.GetStateFavoriteUseCase

@Keep2
class DownloadCommand(
    private val downloadContentUseCase: ContentFetcher,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val addToLibraryUseCase: AddToLibraryUseCase,
    private val connectivityService: NetworkStatus,
    private val featureFlagService: FeatureChecker,
    private val messagingService: MessageBroker,
): Command {

    /**
     * The fetch runs only when addFavorite reports SUCCESS with data true; any other result skips
     * the download without a message, and ?: Unit makes the chain end in Unit either way.
     */
    private suspend fun addToLibraryAndDownload(commandConfiguration: CommandConfiguration) {
        addToLibraryUseCase
            .addFavorite(commandConfiguration.contentDto)
            .takeIf { it.status == Status.SUCCESS && it.data == true }
            ?.run { downloadContentUseCase.fetch(commandConfiguration.contentDto) }
            ?: Unit
    }

    private fun isFeatureEnabled(commandConfiguration: CommandConfiguration): Boolean {
        return featureFlagService.isFeatureEnabled(LibraryFeature(commandConfiguration.contentDto.typology))
    }

    private suspend fun download(commandConfiguration: CommandConfiguration) {
        // When the feature is off, the || short-circuits and the library lookup is skipped.
        // Example: feature on and item already in the library gives a direct fetch; feature on and
        // item not in the library adds it first.
        if(!isFeatureEnabled(commandConfiguration) || isFavorite(commandConfiguration)) {
            downloadContentUseCase.fetch(commandConfiguration.contentDto)
        } else {
            addToLibraryAndDownload(commandConfiguration)
        }
    }

    private suspend fun isFavorite(commandConfiguration: CommandConfiguration): Boolean {
        return getStateFavoriteUseCase.isInLibrary(commandConfiguration.contentDto)
    }

    override fun execute(commandConfiguration: CommandConfiguration) {
        commandConfiguration.coroutineScope.launch {

            // Connectivity is checked before any library or download call, so nothing is added
            // while offline.
            if (!connectivityService.isConnected()) {
                CommandMessaging.sendErrorMessage(messagingService, ApiException())
                return@launch
            }

            download(commandConfiguration)
        }
    }

}

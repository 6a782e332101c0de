/*
 * Removes content from the library inside the caller's coroutine scope. It first deletes the local
 * download if the file is fully downloaded, then reports the removal result through the message
 * broker.
 */
package app.moreMenu.command

import app.moreMenu.command.CommandMessaging.sendResultMessage
import androidx.annotation.Keep
import content.mapping.toContentPresentation
import app.library.items.LibraryActions
import app.messages.MessageBroker
import media.useCase.library.RemoveFromLibraryUseCase
import usecase.GetFileDownloadStateUseCase
import domain.DownloadRemover
import com.sydarix.qub.common.download.dto.DownloadState
import kotlinx.coroutines.launch

@Keep
class RemoveFromLibraryCommand(
    private val deleteFavoriteUseCase: RemoveFromLibraryUseCase,
    private val getFileDownloadStateUseCase: GetFileDownloadStateUseCase,
    private val removeDownloadUseCase: DownloadRemover,
    private val messagingService: MessageBroker,
) : Command {
    override fun execute(commandConfiguration: CommandConfiguration) {
        commandConfiguration.coroutineScope.launch {
            val downloadState = getFileDownloadStateUseCase.getFileDownloadState(commandConfiguration.contentDto.id)
            // Any state other than DOWNLOADED skips the download removal, and the library removal
            // still runs.
            if (downloadState == DownloadState.DOWNLOADED) {
                removeDownloadUseCase.execute(commandConfiguration.contentDto)
            }
            // Runs after the download step within the same coroutine, and its result decides what
            // sendResultMessage reports.
            val result = deleteFavoriteUseCase.removeFavorite(commandConfiguration.contentDto)
            // Only library-capable presentations carry a removal message; otherwise 0
            val messageId = (commandConfiguration.contentDto.toContentPresentation() as? LibraryActions)
                ?.removeFromLibraryMessage ?: 0
            // Passes this class as the last argument, which the source-removal command omits when
            // it calls the same helper.
            sendResultMessage(messagingService, messageId, result, this@RemoveFromLibraryCommand::class)
        }
    }
}

/*
 * Removes the item named by the content's source reference from the library, then reports the
 * result with a fixed feed-removal message.
 */
package app.moreMenu.command

import app.moreMenu.command.CommandMessaging.sendResultMessage
import androidx.annotation.Keep
import app.messages.MessageBroker
import app.content.model.toContentDto
import media.useCase.library.RemoveFromLibraryUseCase
import com.videotron.clubillico.R
import kotlinx.coroutines.launch

@Keep
class RemoveSourceFromLibraryCommand(
    private val deleteFavoriteUseCase: RemoveFromLibraryUseCase,
    private val messagingService: MessageBroker,
) : Command {
    override fun execute(commandConfiguration: CommandConfiguration) {
        // With no source reference, execute returns before launching, so nothing is removed and no
        // message is sent.
        val content = commandConfiguration.contentDto.sourceReference?.toContentDto() ?: return
        commandConfiguration.coroutineScope.launch {
            val result = deleteFavoriteUseCase.removeFavorite(content)
            sendResultMessage(
                messagingService,
                R.string.snackbar_success_remove_feed_to_library,
                result,
            )
        }
    }
}

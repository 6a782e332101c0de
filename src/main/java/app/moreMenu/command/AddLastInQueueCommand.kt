/*
 * Appends tracks to the end of the player queue. It builds a queue state with toLastQueueState and
 * hands it, with the content, to the base command's sendMessage, whose trailing callback repeats
 * the add.
 */
package app.moreMenu.command

import com.sydarix.qub.common.media.dto.MediaItem
import app.messages.MessageBroker
import kotlinx.coroutines.launch
import player.PlayerSharedViewModel

class AddLastInQueueCommand(
    private val playerSharedViewModel: PlayerSharedViewModel,
    messagingService: MessageBroker
) : BaseAddInQueueCommand(messagingService) {
    override suspend fun addTracksToQueue(
        tracks: List<MediaItem>,
        commandConfiguration: CommandConfiguration,
        checkIfExists: Boolean
    ) {
        sendMessage(
            playerSharedViewModel.toLastQueueState(tracks, checkIfExists),
            commandConfiguration.contentDto
        ){
            // The repeat passes checkIfExists false and is launched in the configuration's scope
            // because addTracksToQueue suspends.
            commandConfiguration.coroutineScope.launch {
                addTracksToQueue(tracks, commandConfiguration, checkIfExists = false)
            }
        }
    }
}

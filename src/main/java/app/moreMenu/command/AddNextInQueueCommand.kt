/*
 * Queues tracks through the player view model's next-queue state and sends that state, with the
 * content, through the base command's sendMessage.
 */
package app.moreMenu.command

import com.sydarix.qub.common.media.dto.MediaItem
import app.messages.MessageBroker
import player.PlayerSharedViewModel

class AddNextInQueueCommand(
    private val playerSharedViewModel: PlayerSharedViewModel,
    messagingService: MessageBroker
) : BaseAddInQueueCommand(messagingService) {

    /**
     * Called by the base command with the chosen tracks. Here sendMessage gets no callback.
     */
    override suspend fun addTracksToQueue(
        tracks: List<MediaItem>,
        commandConfiguration: CommandConfiguration,
        checkIfExists: Boolean
    ) {
        sendMessage(
            playerSharedViewModel.toNextQueueState(tracks),
            commandConfiguration.contentDto
        )
    }
}

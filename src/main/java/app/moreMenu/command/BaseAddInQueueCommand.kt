/*
 * Adds an audio item to the play queue through a subclass-supplied suspend step and reports queue
 * outcomes through the message broker. execute launches work in the configuration's scope and
 * hands only AudioDto content to addTracksToQueue. sendMessage turns an AddContentQueueState into
 * an error or success snackbar, or, for a duplicate, into a dialog whose positive button runs a
 * caller-supplied callback.
 */
package app.moreMenu.command

import app.library.items.LibraryActions
import app.messages.DialogMessage
import app.messages.Message2
import app.messages.MessageBroker
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.messaging.QubMessageType
import com.sydarix.qub.toolbox.music.queue.AddContentQueueState
import com.videotron.clubillico.R
import content.mapping.toContentPresentation
import annotations.Keep2
import kotlinx.coroutines.launch

@Keep2
abstract class BaseAddInQueueCommand(
    private val messagingService: MessageBroker): Command {

    /**
     * execute returns at once; the work runs in the launched coroutine, so cancelling the
     * configuration's scope also cancels the queue add.
     */
    override fun execute(commandConfiguration: CommandConfiguration) {
        commandConfiguration.coroutineScope.launch {
            // Only AudioDto is handled; any other ContentDto falls through the when, and nothing
            // is queued or reported.
            when(commandConfiguration.contentDto){
                is AudioDto -> {
                    // A single track is wrapped in a one-item list, and checkIfExists is passed as
                    // true on this path.
                    addTracksToQueue(
                        listOf(commandConfiguration.contentDto),
                        commandConfiguration,
                        true
                    )
                }
            }
        }
    }

    abstract suspend fun addTracksToQueue(
        tracks: List<MediaItem>,
        commandConfiguration: CommandConfiguration,
        checkIfExists: Boolean
    )

    /**
     * One message is built per state and sent once; forceAddInQueueClick defaults to a no-op, so
     * without it the duplicate dialog's positive button does nothing.
     */
    suspend fun sendMessage(
        queueState: AddContentQueueState,
        contentDto: ContentDto,
        forceAddInQueueClick: () -> Unit = {},
    ) {
        // The when is used as an expression over the enum, so every AddContentQueueState needs a
        // branch; a new constant will not compile until it is handled here.
        val content = when (queueState) {
            // The text comes from the content's presentation when it implements LibraryActions and
            // supplies addedToQueueMessage; otherwise a success snackbar is sent with messageRes
            // 0.
            AddContentQueueState.ADDED -> {
                (contentDto.toContentPresentation() as? LibraryActions)?.addedToQueueMessage
                    ?.let {
                        Message2(
                            messageType = QubMessageType.SNACKBAR,
                            messageStatus = Status.SUCCESS,
                            messageRes = it
                        )
                    }
                    ?: Message2(
                        messageType = QubMessageType.SNACKBAR,
                        messageStatus = Status.SUCCESS,
                        messageRes = 0
                    )
            }
            // Both failures are error snackbars: missing rights gets its own text, while NOT_ADDED
            // below uses the generic server error.
            AddContentQueueState.TRACKS_NOT_RIGHTS ->
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = Status.ERROR,
                    messageRes = R.string.impossible_add_content_to_queue
                )
            AddContentQueueState.NOT_ADDED -> {
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = Status.ERROR,
                    messageRes = R.string.generic_server_error
                )
            }
            AddContentQueueState.ALREADY_EXISTS -> {
                // Duplicates get a dialog rather than a snackbar, and the callback runs only when
                // the positive button is clicked.
                DialogMessage(
                    titleRes = R.string.track_already_exists_dialog_title,
                    positiveButtonTextRes = R.string.track_already_exists_dialog_positive_button_text,
                    negativeButtonTextRes = R.string.track_already_exists_dialog_negative_button_text,
                    imageRes = R.drawable.ic_mic,
                    positiveButtonClick = { forceAddInQueueClick() }
                )
            }
        }
        messagingService.send(content)
    }
}

/*
 * Resolves a command type to one of eleven command objects supplied through the constructor,
 * serving as the CommandFactory that callers use to look up what to run.
 */
package app.moreMenu.command

import androidx.annotation.Keep
import com.sydarix.qub.toolbox.moreMenu.command.CommandType

@Keep
class CommandRegistry(
    private val addFirstInQueueCommand: AddNextInQueueCommand,
    private val addLastInQueueCommand: AddLastInQueueCommand,
    private val addToLibraryCommand: AddToLibraryCommand,
    private val addSourceToLibraryCommand: AddSourceToLibraryCommand,
    private val cancelDownloadCommand: ActionCommand,
    private val downloadCommand: DownloadCommand,
    private val renewDownloadCommand: LibraryCommand,
    private val removeDownloadCommand: QueueCommand,
    private val removeFromLibraryCommand: RemoveFromLibraryCommand,
    private val removeSourceFromLibraryCommand: RemoveSourceFromLibraryCommand,
    private val shareCommand: ShareCommand,
) : CommandFactory {
    override fun create(commandType: CommandType): Command {
        // The when has no else branch, so it must cover every CommandType value: a new type needs
        // a constructor dependency and a branch here. Each call returns the held instance rather
        // than building one, so every lookup of a type yields the same shared object.
        return when (commandType) {
            CommandType.ADD_FIRST_IN_QUEUE -> addFirstInQueueCommand
            CommandType.ADD_LAST_IN_QUEUE -> addLastInQueueCommand
            CommandType.ADD_TO_LIBRARY -> addToLibraryCommand
            CommandType.ADD_SOURCE_TO_LIBRARY -> addSourceToLibraryCommand
            CommandType.CANCEL_DOWNLOAD -> cancelDownloadCommand
            CommandType.DOWNLOAD -> downloadCommand
            CommandType.RENEW_DOWNLOAD -> renewDownloadCommand
            CommandType.REMOVE_DOWNLOAD -> removeDownloadCommand
            CommandType.REMOVE_FROM_LIBRARY -> removeFromLibraryCommand
            CommandType.REMOVE_SOURCE_FROM_LIBRARY -> removeSourceFromLibraryCommand
            CommandType.SHARE -> shareCommand
        }
    }
}

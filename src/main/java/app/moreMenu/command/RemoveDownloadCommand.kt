/*
 * Makes the same DownloadRemover call as CancelDownloadCommand, but as a QueueCommand. execute
 * launches it in the configuration's scope and returns at once.
 */
package app.moreMenu.command

import domain.DownloadRemover
import kotlinx.coroutines.launch

/**
 * Deletes a finished download: its file, its local library entry and its download record.
 */
class RemoveDownloadCommand(private val removeDownloadUseCase: DownloadRemover) : QueueCommand {

    override fun execute(commandConfiguration: CommandConfiguration) {
        // A failure inside the launched coroutine goes to the scope's error handling, not to the
        // caller of execute.
        commandConfiguration.coroutineScope.launch {
            removeDownloadUseCase.execute(commandConfiguration.contentDto)
        }
    }
}

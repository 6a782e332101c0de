/*
 * Cancels a download by launching the remover's execute in the configuration's coroutine scope.
 * execute returns before the removal finishes.
 */
package app.moreMenu.command

import domain.DownloadRemover
import kotlinx.coroutines.launch

/**
 * Cancels a download in progress: it is forgotten as a finished download is when removed, its task,
 * its local library entry and its download record.
 */
class CancelDownloadCommand(private val removeDownloadUseCase: DownloadRemover) : ActionCommand {

    override fun execute(commandConfiguration: CommandConfiguration) {
        // The launched job lives only as long as that scope, so cancelling the scope can stop the
        // removal partway.
        commandConfiguration.coroutineScope.launch {
            removeDownloadUseCase.execute(commandConfiguration.contentDto)
        }
    }
}

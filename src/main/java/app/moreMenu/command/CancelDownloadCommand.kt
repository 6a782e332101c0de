package app.moreMenu.command

import download2.DownloadRepository
import kotlinx.coroutines.launch

/**
 * Cancels a download in progress: the content is taken out of the download queue.
 */
class CancelDownloadCommand(private val downloadService: DownloadRepository) : ActionCommand {

    override fun execute(commandConfiguration: CommandConfiguration) {
        commandConfiguration.coroutineScope.launch {
            downloadService.remove(commandConfiguration.contentDto)
        }
    }
}

/*
 * Hands the configured content to the injected listener directly on the calling thread, without
 * launching a coroutine.
 */
package app.moreMenu.command

import androidx.annotation.Keep
import app.library4.ContentListener

@Keep
class ShareCommand(
    private val shareContentUseCase: ContentListener,
) : Command {
    override fun execute(commandConfiguration: CommandConfiguration) {
        shareContentUseCase.onContent(commandConfiguration.contentDto)
    }
}

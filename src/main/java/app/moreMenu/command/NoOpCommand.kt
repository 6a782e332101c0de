/*
 * Command whose execute does nothing, leaving all state unchanged when run.
 */
package app.moreMenu.command

import androidx.annotation.Keep

@Keep
class NoOpCommand : LibraryCommand {
    override fun execute(commandConfiguration: CommandConfiguration) {
    }
}

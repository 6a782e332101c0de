/*
 * Adds the content itself to the library, or shows a guest-restriction dialog when the auth token
 * has expired. The dialog icon, dialog text and success message come from the content's
 * presentation when it implements LibraryActions. Otherwise 0 is passed as the resource id.
 */
package app.moreMenu.command

import app.moreMenu.command.CommandMessaging.sendResultMessage
import app.library.items.LibraryActions
import usecase.AddToLibraryUseCase
import app.messages.MessageBroker
import auth.AuthService
import connection2.GuestRestrictionDisplayer
import content.mapping.toContentPresentation
import kotlinx.coroutines.launch

class AddToLibraryCommand(
    private val addToLibraryUseCase: AddToLibraryUseCase,
    private val messagingService: MessageBroker,
    private val authenticationService: AuthService,
    private val guestRestrictionDialogService: GuestRestrictionDisplayer,
) : Command {

    override fun execute(commandConfiguration: CommandConfiguration) {
        if (authenticationService.isTokenExpired()) {
            commandConfiguration.fragmentManager?.let { fragmentManager ->
                val presentation = commandConfiguration.contentDto.toContentPresentation()
                    // A presentation that is not LibraryActions becomes null here, so both icon
                    // and message fall back to 0.
                    as? LibraryActions
                guestRestrictionDialogService.showGuestRestrictionDialog(
                    iconRes = presentation?.iconRes ?: 0,
                    messageRes = presentation?.guestRestrictionMessage ?: 0,
                    fragmentManager = fragmentManager
                )
            }
        } else {
            addToLibrary(commandConfiguration)
        }
    }

    private fun addToLibrary(commandConfiguration: CommandConfiguration) {
        commandConfiguration.coroutineScope.launch {
            // The add completes before the presentation is resolved. The message id from
            // LibraryActions, or 0, goes to sendResultMessage together with the use case result.
            val result = addToLibraryUseCase.addFavorite(commandConfiguration.contentDto)
            val presentation = commandConfiguration.contentDto.toContentPresentation() as? LibraryActions
            sendResultMessage(
                messagingService,
                presentation?.addToLibraryMessage ?: 0,
                result
            )
        }
    }
}

/*
 * Adds the source that a piece of content refers to into the library, or shows a guest-restriction
 * dialog when the auth token has expired. execute picks the branch. addSourceToLibrary converts
 * the source reference to a content DTO, calls the use case in the configuration's coroutine
 * scope, and reports the outcome through sendResultMessage with the add-feed success string.
 */
package app.moreMenu.command

import app.moreMenu.command.CommandMessaging.sendResultMessage
import app.content.model.toContentDto
import usecase.AddToLibraryUseCase
import app.messages.MessageBroker
import auth.AuthService
import connection2.GuestRestrictionDisplayer
import com.videotron.clubillico.R
import kotlinx.coroutines.launch

class AddSourceToLibraryCommand(
    private val addToLibraryUseCase: AddToLibraryUseCase,
    private val messagingService: MessageBroker,
    private val authenticationService: AuthService,
    private val guestRestrictionDialogService: GuestRestrictionDisplayer,
) : Command {

    override fun execute(commandConfiguration: CommandConfiguration) {
        if (authenticationService.isTokenExpired()) {
            // Without a fragment manager no dialog is shown, so an expired token leads to nothing
            // at all.
            commandConfiguration.fragmentManager?.let { fragmentManager ->
                guestRestrictionDialogService.showGuestRestrictionDialog(
                    iconRes = R.drawable.ic_source,
                    messageRes = R.string.guest_restriction_source_message,
                    fragmentManager = fragmentManager
                )
            }
        } else {
            addSourceToLibrary(commandConfiguration)
        }
    }

    private fun addSourceToLibrary(commandConfiguration: CommandConfiguration) {
        // Nothing is launched if the content has no source reference or it converts to null.
        commandConfiguration.contentDto.sourceReference?.let { sourceTypeRef ->
            sourceTypeRef.toContentDto()?.let { contentDto ->
                commandConfiguration.coroutineScope.launch {
                    val result = addToLibraryUseCase.addFavorite(contentDto)
                    sendResultMessage(
                        messagingService,
                        R.string.snackbar_success_add_feed_to_library,
                        result
                    )
                }
            }
        }
    }
}

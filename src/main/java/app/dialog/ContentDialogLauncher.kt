/*
 * Shows a dialog fragment for a message through the given FragmentManager. Exclusive-content
 * messages go to ExclusiveContentService, which builds a permission dialog wired to the caller's
 * listener. Plain dialog messages are mapped to a fragment by MessageMapper. showDialog is the
 * only public entry point; each helper shows its fragment under a fixed tag.
 */
package app.dialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import annotations.Keep2
import app.exclusive.ExclusiveContentService
import app.exclusive.MessageMapper
import app.messages.DialogMessage
import app.messages.QubExclusiveDialogMessage
import app.messages.Message2
import org.koin.core.component.KoinComponent

@Keep2
class ContentDialogLauncher(
    private val exclusiveContentDialogService: ExclusiveContentService,
    private val messageDialogHelper: MessageMapper,
) : KoinComponent {

    /**
     * Only this path uses the context and listener; the compose path ignores both.
     */
    private fun showPermissionDialog(
        context: Context,
        fragmentManager: FragmentManager,
        contentDialogListener: ContentDialogListener,
        dialogMessage: QubExclusiveDialogMessage,
    ) {
        // The service may return null, and then no dialog is shown.
        val dialogFragment = exclusiveContentDialogService.getExclusiveDialog(
            context = context,
            contentDto = dialogMessage.contentDto,
            shouldBackWhenPermissionDenied = dialogMessage.shouldBackWhenPermissionDenied,
            exclusiveContentDialogListener = contentDialogListener,
        )

        // The tag lets this fragment be found later in the same FragmentManager.
        dialogFragment?.show(fragmentManager, "PermissionDialogFragment")
    }

    private fun showComposeDialog(
        fragmentManager: FragmentManager,
        dialogMessage: DialogMessage,
    ) {
        // mapMessage returns a non-null fragment, so a DialogMessage is always shown, but no
        // listener is attached to it.
        val dialogFragment = messageDialogHelper.mapMessage(message = dialogMessage)
        dialogFragment.show(fragmentManager, "ComposeDialogFragment")
    }

    fun showDialog(
        context: Context,
        fragmentManager: FragmentManager,
        contentDialogListener: ContentDialogListener,
        message: Message2
    ) {
        // The first matching branch wins, so QubExclusiveDialogMessage is tested before
        // DialogMessage; any other Message2 shows nothing.
        when (message) {
            is QubExclusiveDialogMessage -> showPermissionDialog(
                context = context,
                fragmentManager = fragmentManager,
                contentDialogListener = contentDialogListener,
                dialogMessage = message
            )

            is DialogMessage -> showComposeDialog(
                fragmentManager = fragmentManager,
                dialogMessage = message,
            )
        }
    }
}

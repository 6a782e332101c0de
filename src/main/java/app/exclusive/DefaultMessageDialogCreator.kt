/*
 * Adapts a DialogMessage into a MessageDialogFragment, passing its resource ids to the factory and
 * routing primary and secondary clicks to the message's positive and negative handlers.
 */
package app.exclusive

import app.messages.DialogMessage

class DefaultMessageDialogCreator : MessageMapper {
    override fun mapMessage(message: DialogMessage): MessageDialogFragment {
        return MessageDialogFragment.create(
            titleRes = message.titleRes,
            messageRes = message.messageRes,
            positiveButtonTextRes = message.positiveButtonTextRes,
            negativeButtonTextRes = message.negativeButtonTextRes,
            imageRes = message.imageRes
        ).apply {
            // Set after create, since callbacks are not part of the arguments bundle.
            callbacks = object : DialogCallbacks {
                override fun onPrimaryClick() {
                    message.positiveButtonClick()
                }

                override fun onSecondaryClick() {
                    message.negativeButtonClick()
                }
            }
        }
    }
}

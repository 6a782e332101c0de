package app.exclusive

import app.messages.DialogMessage

/**
 * MessageMapper
 *
 * Maps [DialogMessage] objects to [MessageDialogFragment] objects.
 */
interface MessageMapper {
    /**
     * mapMessage
     *
     * Maps a message to [MessageDialogFragment].
     *
     * @param message The [DialogMessage] to map.
     * @return The mapped dialog fragment.
     */
    fun mapMessage(message: DialogMessage): MessageDialogFragment
}

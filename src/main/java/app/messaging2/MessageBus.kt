/*
 * Relays each sent Message2 to every current collector of messages through one shared flow.
 */
package app.messaging2

import app.messages.Message2
import app.messages.MessageBroker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MessageBus : MessageBroker {

    /**
     * No replay or buffer, so emit suspends until current collectors take the message, and a
     * message sent with no collectors is lost.
     */
    private val channel = MutableSharedFlow<Message2>()
    private val messageFlow: SharedFlow<Message2> = channel.asSharedFlow()

    override val messages: SharedFlow<Message2> get() = messageFlow

    override suspend fun send(message: Message2) {
        channel.emit(message)
    }
}

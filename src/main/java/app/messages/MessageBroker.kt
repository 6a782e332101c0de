/*
 * Contract pairing a suspending send with a SharedFlow that observers collect.
 */
package app.messages

import kotlinx.coroutines.flow.SharedFlow

/**
 * 消息总线
 */
interface MessageBroker {
    val messages: SharedFlow<Message2>
    suspend fun send(message: Message2)
}

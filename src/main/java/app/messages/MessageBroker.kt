package app.messages

import qz.b0_2

/**
 * 消息总线
 */
interface MessageBroker {
    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    val messages: b0_2<Message2>
    suspend fun send(message: Message2)
}

/*
 * Turns each refresh() call into one Unit event on a rendezvous channel. refresh suspends until a
 * collector of items takes the event, and each event reaches only one collector.
 */
package com.sydarix.qub.toolbox

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SharedEventFlow : DataSource {
    private val channel = Channel<Unit>()
    private val events = channel.receiveAsFlow()

    override val items: Flow<Unit>
        get() = events

    override suspend fun refresh() {
        channel.send(Unit)
    }
}

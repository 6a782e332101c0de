package com.sydarix.qub.toolbox

import kotlinx.coroutines.flow.Flow

interface DataSource {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun refresh()
    /**
     * Not suspending, so it can be read outside a coroutine.
     */
    val items: Flow<Unit>
}

package com.sydarix.qub.toolbox

import kotlinx.coroutines.flow.Flow

interface DataSource {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun refresh()
    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun getItems(): Flow<Unit>
}

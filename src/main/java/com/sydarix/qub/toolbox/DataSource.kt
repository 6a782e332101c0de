package com.sydarix.qub.toolbox

import qz.g_2

interface DataSource {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun refresh()
    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun getItems(): g_2<Unit>
}

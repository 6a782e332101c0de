/*
 * Callback contract through which Paging load-state updates reach a handler.
 */
package app.paging

import androidx.paging.CombinedLoadStates

interface LoadStateListener {
    fun onLoadStateChanged(loadState: CombinedLoadStates)
}

/*
 * Contract for exposing item state updates as a SharedFlow and for handling an action on one
 * item's state.
 */
package app.multicontent2

import app.uistate.UiState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface ContentItemActions {
    fun getItemStates(): SharedFlow<UiState2>
    fun setListener(coroutineScope: CoroutineScope)
    suspend fun onItemAction(itemUiState : UiState2): Unit?
}

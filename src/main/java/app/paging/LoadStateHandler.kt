/*
 * Turns each Paging CombinedLoadStates update into values on three caller-owned LiveData: a
 * refresh flag, a loading flag and a one-shot error event. Values are assigned directly, not
 * posted, so onLoadStateChanged must run on the main thread.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.sydarix.qub.toolbox.ConsumableEvent

class LoadStateHandler(
    private val errorLiveData: MutableLiveData<ConsumableEvent<Exception?>>,
    private val loadingLiveData: MutableLiveData<Boolean>,
    private val pagingIsRefreshingLiveData: MutableLiveData<Boolean>,
) : LoadStateListener {

    override fun onLoadStateChanged(loadState: CombinedLoadStates) {
        pagingIsRefreshingLiveData.value = isRefreshing(loadState)

        if (isLoading(loadState)) {
            loadingLiveData.value = true
        } else {
            loadingLiveData.value = false
            (
                if (loadState.prepend is LoadState.Error) {
                    loadState.prepend as LoadState.Error
                } else if (loadState.append is LoadState.Error) {
                    loadState.append as LoadState.Error
                } else if (loadState.refresh is LoadState.Error) {
                    loadState.refresh as LoadState.Error
                } else {
                    null
                }
                )?.let {
                // A Throwable that is not an Exception gives an event with a null payload.
                errorLiveData.value = ConsumableEvent(it.error as? Exception)
            }
        }
    }

    private fun isLoading(loadState: CombinedLoadStates): Boolean {
        // Append loading is not counted, so the flag stays false while later pages load.
        return loadState.refresh is LoadState.Loading || loadState.prepend is LoadState.Loading
    }

    private fun isRefreshing(loadState: CombinedLoadStates): Boolean {
        return loadState.refresh is LoadState.Loading
    }
}

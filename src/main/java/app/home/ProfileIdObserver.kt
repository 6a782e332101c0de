/*
 * Flow collector that ignores each emitted profile id and only sets the home view model's
 * isPendingRefresh flag.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileIdObserver(private val viewModel: HomeViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel.isPendingRefresh = true
    }

}

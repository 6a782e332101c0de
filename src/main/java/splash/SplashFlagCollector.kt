/*
 * Copies each emitted Boolean into SplashViewModel's remote-config-ended LiveData.
 */
package splash

import kotlinx.coroutines.flow.FlowCollector

class SplashFlagCollector(private val viewModel: SplashViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.getRemoteConfigFetchEnded().value = value
    }
}

package connection2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the account profiles of the logged-in user, then publishes the new login state.
 */
internal class LoginStateCollector(
    private val viewModel: ConnectionButtonsViewModel
): FlowCollector<Boolean> {

    /**
     * Profiles are fetched again, the main one saved, before publishing, so observers get the new state afterwards.
     * No session or loader skips the refresh.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.qubAuthenticationService.getUserSession()?.uuid?.let { uuid ->
            viewModel.getUserAccountProfilesUseCase?.execute(
                userId = uuid,
                saveMainProfile = true
            )
        }
        viewModel._loginState.value = value
    }
}

package connection2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the account profiles of the logged-in user, then publishes the new login state.
 */
internal class LoginStateCollector(
    private val viewModel: ConnectionButtonsViewModel
): FlowCollector<Boolean> {

    /**
     * Profiles are force-refreshed before publishing, so observers get the new state afterwards.
     * No session or loader skips the refresh.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.qubAuthenticationService.getUserSession()?.uuid?.let { uuid ->
            viewModel.getUserAccountProfilesUseCase?.loadAccountProfiles(
                accountUuid = uuid,
                forceRefresh = true
            )
        }
        viewModel._loginState.value = value
    }
}

/*
 * Runs the sign-in completion flow: connect exchanges an authorization code through AuthService,
 * runs a follow-up use case, then runs a carrier check through NavigationRouter when carrier codes
 * are present. It reports the end of the flow on connectState. Exchange and carrier check errors
 * are logged and not rethrown, so a failure still leads to a signal.
 */
package connect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import usecase.NavigationRouter
import auth.AuthService
import connection.UseCase
import kotlinx.coroutines.launch

class ConnectViewModel(
    private val authenticationService: AuthService,
    private val loggerService: Logger2,
    private val userUseCase: NavigationRouter,
    private val postConnectionUseCase: UseCase
) : ViewModel() {

    /**
     * Only ever set to true, from a coroutine via postValue. It marks that the connect flow has
     * finished, not that it succeeded.
     */
    val connectState = MutableLiveData<Boolean>()

    fun buildAuthUrl(additionalParams: Map<String, String>): String? {
        return authenticationService.buildAuthUrl(additionalParams).toString()
    }

    fun connect(code: String?, mobileCountryCode: String, mobileNetworkCode: String, mobileNetworkName: String) {
        viewModelScope.launch {
            try {
                authenticationService.exchangeCodeAsync(code)
            } catch (e: Exception) {
                loggerService.error(e, "authenticate: ")
            } finally {
                postConnectionUseCase.execute()
                // Permissions are only updated when both network codes are known.
                if (authenticationService.isTokenExpired() || mobileCountryCode.isEmpty() || mobileNetworkCode.isEmpty()) {
                    connectState.postValue(true)
                } else {
                    updatePermissions(mobileCountryCode, mobileNetworkCode, mobileNetworkName)
                }
            }
        }
    }

    private suspend fun updatePermissions(mobileCountryCode: String, mobileNetworkCode: String, mobileNetworkName: String) {
        try {
            userUseCase.checkCarrier(mobileCountryCode, mobileNetworkCode, mobileNetworkName)
        } catch (e: Exception) {
            loggerService.error(e, "update permissions: ")
        } finally {
            connectState.postValue(true)
        }
    }
}

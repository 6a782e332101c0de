package connect

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import auth.AuthService
import kotlinx.coroutines.launch

class DisconnectViewModel(private val authenticationService: AuthService,
                          private val loggerService: Logger2
) : ViewModel() {

    val disconnectState = l0_2<Boolean>()

    fun getLogoutUri(): Uri? = authenticationService.loginUri

    /**
     * Errors from disconnect are only logged. disconnectState is always set to true afterwards,
     * even on failure.
     */
    fun disconnect() {
        viewModelScope.launch {
            try {
                authenticationService.disconnect()
            } catch (e: Exception) {
                loggerService.error(e, "disconnect: ")
            } finally {
                disconnectState.n(true)
            }
        }
    }
}

/*
 * Disconnects the user through AuthService on viewModelScope and posts true to disconnectState
 * once the attempt ends, logging any exception instead of rethrowing it.
 */
package connect

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import auth.AuthService
import kotlinx.coroutines.launch

class DisconnectViewModel(private val authenticationService: AuthService,
                          private val loggerService: Logger2
) : ViewModel() {

    /**
     * Receives only true, meaning the disconnect attempt is over, not that it succeeded.
     */
    val disconnectState = MutableLiveData<Boolean>()

    fun getLogoutUri(): Uri? = authenticationService.loginUri

    fun disconnect() {
        viewModelScope.launch {
            try {
                authenticationService.disconnect()
            } catch (e: Exception) {
                loggerService.error(e, "disconnect: ")
            } finally {
                disconnectState.postValue(true)
            }
        }
    }
}

/*
 * Waits for a user-deleted event from the socket service, then logs the user out and signals the
 * screen through userDeletedState. The listener is attached only when startSocketListening is
 * called. Whether logout succeeds or fails with a logged error, the result is the same true
 * signal.
 */
package connect

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import credentials.CredentialsValidator
import app.logging.Logger2
import listeners.SocketConnectListener
import auth.AuthService
import kotlinx.coroutines.launch

class DeleteProfileViewModel(
    private val authenticationService: AuthService,
    private val loggerService: Logger2,
    private val qubSocketService: CredentialsValidator?
) : ViewModel() {

    val userDeletedState = MutableLiveData<Boolean>()

    val accountUri: Uri?
        get() = authenticationService.logoutUri


    fun startSocketListening() {
        // Both calls are skipped when no socket service was supplied, so no deletion event can
        // arrive in that case.
        qubSocketService?.resubscribe()
        qubSocketService?.setConnectListener(socketConnectListener)
    }

    private val socketConnectListener = object: SocketConnectListener {
        override fun onUserDeleted() {
            this@DeleteProfileViewModel.viewModelScope.launch {
                try {
                    authenticationService.logout()
                } catch (e: Exception) {
                    loggerService.error(e, "delete profile: ")
                } finally {
                    userDeletedState.postValue(true)
                }
            }
        }
    }
}

/*
 * Base ViewModel that exposes a Boolean LiveData state and leaves refresh to subclasses.
 */
package splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthService

abstract class AuthViewModel(
    private val qubAuthenticationService: AuthService
) : ViewModel() {
    private val state = MutableLiveData<Boolean>()
    abstract fun refresh()

    fun getState(): MutableLiveData<Boolean> = state
}

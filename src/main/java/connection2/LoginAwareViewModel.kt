/*
 * Base view model that tracks whether the user is logged in. On creation it starts collecting the
 * authentication service's logged-in flow in viewModelScope and republishes each value as
 * read-only LiveData.
 */
package connection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.exclusive.ExclusiveContentService
import auth.AuthService
import com.sydarix.qub.toolbox.BaseViewModel
import kotlinx.coroutines.launch

abstract class LoginAwareViewModel(
    exclusiveContentDialogService: ExclusiveContentService,
    private val qubAuthenticationService: AuthService,
) : BaseViewModel(exclusiveContentDialogService) {

    private val loginState = MutableLiveData<Boolean>()

    init {
        observeLoginFlow()
    }

    // Mirrors the authentication state into loginState for as long as the view model lives.
    private fun observeLoginFlow() {
        // The collection is cancelled when the view model clears its scope. Setting value needs
        // the main thread, which viewModelScope's default dispatcher provides.
        viewModelScope.launch {
            qubAuthenticationService.loggedInState.collect {
                loginState.value = it
            }
        }
    }

    /**
     * Exposed as LiveData so observers cannot write to it. It stays empty until the flow emits its
     * first value.
     */
    fun getLoginState(): LiveData<Boolean> = loginState
}

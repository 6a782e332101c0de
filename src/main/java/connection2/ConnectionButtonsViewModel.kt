/*
 * Holds the connection screen state. On creation it collects the auth service's loggedInState
 * through LoginStateCollector, which refreshes account profiles and then writes _loginState.
 * guestLogin also writes the current isLoggedIn result to that same LiveData. The other methods
 * delegate to the analytics, feature-flag and navigation services.
 */
package connection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.feature.QubLoginFeature
import app.featureflags.FeatureChecker
import app.prefs.PreferenceStore
import app.profile6.AccountProfilesLoader
import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import auth.AuthService
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import kotlinx.coroutines.launch

open class ConnectionButtonsViewModel(
    private val segmentTrackingObject: SegmentTrackingObject,
    private val analyticsService: EventReporter,
    private val analyticsEventService: AnalyticsTracker,
    private val propertiesService: PreferenceStore,
    internal val qubAuthenticationService: AuthService,
    private val featureFlagService: FeatureChecker,
    private val connectDisconnectRedirectionService: ConnectionNavigator,
    internal val getUserAccountProfilesUseCase: AccountProfilesLoader?
) : ViewModel() {

    /**
     * Internal so that LoginStateCollector can post values to it.
     */
    internal val _loginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> get() = _loginState

    /**
     * Collection starts as soon as the ViewModel is built and is cancelled with viewModelScope
     * when the ViewModel is cleared.
     */
    init {
        observeLoginFlow()
    }

    private fun observeLoginFlow() {
        viewModelScope.launch {
            qubAuthenticationService.loggedInState.collect(
                LoginStateCollector(this@ConnectionButtonsViewModel)
            )
        }
    }

    fun getConnectionRedirectionState() = connectDisconnectRedirectionService.getCurrentDestination()

    fun isVisitorFeatureEnabled(): Boolean = featureFlagService.isFeatureEnabled(QubLoginFeature("visitor"))

    fun guestLogin() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed
            // here.
            _loginState.value = qubAuthenticationService.isLoggedIn()
        }
    }

    /**
     * A null action sends nothing; the primary and secondary trackers report the same ACTION event
     * type.
     */
    fun trackPrimaryAction(action: String?) {
        action?.let { analyticsService.reportEvent(EventType.ACTION, it, null) }
    }

    fun trackSecondaryAction(action: String?) {
        action?.let { analyticsService.reportEvent(EventType.ACTION, it, null) }
    }

    fun setNavController(navController: NavController) {
        connectDisconnectRedirectionService.attachNavController(navController)
    }

    fun sendPendingEvents() {
        analyticsEventService.endSession()
    }
}

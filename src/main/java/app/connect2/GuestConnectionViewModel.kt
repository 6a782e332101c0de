package app.connect2

import app.prefs.PreferenceStore
import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import app.featureflags.FeatureChecker
import app.profile6.AccountProfilesLoader
import auth.AuthService
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import connection2.ConnectionNavigator
import downloads.SessionListener

/**
 * Reads the session through the parent's auth service. downloadRightsManager is sixth
 * here but moves to first place in the parent call.
 */
class GuestConnectionViewModel(
    segmentTrackingObject: SegmentTrackingObject,
    analyticsService: EventReporter,
    analyticsEventService: AnalyticsTracker,
    propertiesService: PreferenceStore,
    qubAuthenticationService: AuthService,
    downloadRightsManager: SessionListener,
    featureFlagService: FeatureChecker,
    connectDisconnectRedirectionService: ConnectionNavigator,
    getUserAccountProfilesUseCase: AccountProfilesLoader?,
) : ConnectionViewModel(
    downloadRightsManager,
    segmentTrackingObject,
    analyticsService,
    analyticsEventService,
    propertiesService,
    qubAuthenticationService,
    featureFlagService,
    connectDisconnectRedirectionService,
    getUserAccountProfilesUseCase
) {
    // True when the current session has a non-blank UUID
    fun hasUserSession(): Boolean {
        // A null session, a null UUID, or an empty or whitespace-only UUID all give false. == true
        // turns the nullable result into a plain Boolean.
        return qubAuthenticationService.getUserSession()?.uuid?.isNotBlank() == true
    }
}

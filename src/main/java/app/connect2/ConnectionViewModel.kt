/*
 * Extends the connection buttons view model with one extra duty. It keeps the session listener
 * that the parent does not receive and exposes clearDownloadRights, which both connection
 * fragments call before navigating onward. Every other dependency passes straight to the parent in
 * the parent's own order.
 */
package app.connect2

import app.prefs.PreferenceStore
import app.tracking.AnalyticsTracker
import app.tracking.EventReporter
import app.featureflags.FeatureChecker
import app.profile6.AccountProfilesLoader
import auth.AuthService
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import connection2.ConnectionButtonsViewModel
import connection2.ConnectionNavigator
import downloads.SessionListener

open class ConnectionViewModel(
    private val downloadRightsManager: SessionListener,
    segmentTrackingObject: SegmentTrackingObject,
    analyticsService: EventReporter,
    analyticsEventService: AnalyticsTracker,
    propertiesService: PreferenceStore,
    qubAuthenticationService: AuthService,
    featureFlagService: FeatureChecker,
    connectDisconnectRedirectionService: ConnectionNavigator,
    getUserAccountProfilesUseCase: AccountProfilesLoader?,
) : ConnectionButtonsViewModel(
    segmentTrackingObject,
    analyticsService,
    analyticsEventService,
    propertiesService,
    qubAuthenticationService,
    featureFlagService,
    connectDisconnectRedirectionService,
    getUserAccountProfilesUseCase
) {
    /**
     * Delegates to clearDownloadsIfNeeded, so the listener decides whether anything is actually
     * cleared.
     */
    fun clearDownloadRights() {
        downloadRightsManager.clearDownloadsIfNeeded()
    }
}

/*
 * Fetches audience targeting once per session and hands the returned string to the custom
 * targeting store. Any tracked event launches a fetch on a background scope while the token is
 * unexpired and no targeting has been sent; the fetch uses identifiers of the current user and
 * device. A successful non-blank result is stored under "optable" and sets a flag. An observer of
 * the stored user session clears the flag when the session becomes null or blank, so the next
 * event fetches again.
 */
package app.analytics6

import app.analytics.provider.TargetingProvider
import app.auth.claims.email
import app.config2.AppConfigProvider
import app.prefs.PreferenceStore
import app.tracking.EventTracker
import auth.AuthService
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.analytics.EventType
import androidx.annotation.Keep
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@Keep
class OptableAnalyticsProvider(
    private val configService: AppConfigProvider,
    private val optableProvider: TargetingProvider,
    private val optableUtils: DeviceIdentifiers,
    private val authenticationService: AuthService,
    private val propertiesService: PreferenceStore,
    private val customTargetingService: AnalyticsDataSource,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventTracker {

    /**
     * Set only after a successful, non-blank result, so a failed or empty fetch leaves it false
     * and the next qualifying event retries.
     */
    private var targetingSent = false
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so the session observer
     * outlives a failed fetch, and the handler logs whatever escapes.
     */
    private val scope: CoroutineScope =
        CoroutineScope(dispatcher + SupervisorJob() + OptableExceptionHandler())

    init {
        // Allow the targeting to be sent again once the user session is cleared
        scope.launch {
            propertiesService.observeString("user_session", null).collect {
                if (it.isNullOrBlank()) {
                    targetingSent = false
                }
            }
        }
    }

    companion object

    /**
     * The order is user id, hashed email, then advertising id, and each is skipped when absent:
     * uuid "abc", no email and ad id "x" give ["c2:abc", "g:x"]. With none available the list is
     * empty and is still passed to targeting.
     */
    private fun buildIdentifiers(): List<String> {
        val identifiers = ArrayList<String>()
        val userId = authenticationService.getUserSession()?.uuid
        if (userId != null) {
            identifiers.add("c2:$userId")
        }
        val email = authenticationService.getUserSession()?.email
        if (!email.isNullOrBlank()) {
            identifiers.add("e:${optableUtils.hashEmail(email)}")
        }
        val advertisingId = optableUtils.getAdvertisingId()
        if (advertisingId != null) {
            identifiers.add("g:${advertisingId}")
        }
        return identifiers
    }

    //    We want to send the Optable targeting only once per session
    //    Also we post the targeting to custom targeting service
    //    To track whether the targeting has been sent or not we have a boolean variable targetingSent
    private fun fetchTargeting() {
        scope.launch {
            val email = configService.themeConfig.optableTenant
            val phone = configService.themeConfig.optableApp
            val identifiers = buildIdentifiers()
            val result = optableProvider.targeting(email, phone, identifiers)
            val data = result.data
            if (result.status == Status.SUCCESS && !data.isNullOrBlank()) {
                targetingSent = true
                val customTargeting: Map<String, String> = mapOf("optable" to data)
                customTargetingService.addData(customTargeting)
            }
        }
    }

    private class OptableExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception.toString())
        }
    }

    override fun trackEvent(type: EventType, name: String, properties: Map<String, String>?) {
        // Type, name and properties are ignored, so any event can trigger the fetch.
        if (!authenticationService.isTokenExpired() && !targetingSent) {
            fetchTargeting()
        }
    }

    override fun trackCustomEvent(name: String?, properties: Map<String, String>?) {}

    override fun trackScreen(uuid: String) {}
}

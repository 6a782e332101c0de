/*
 * Reports a screen analytics event whenever the screen repository emits a new list of screens,
 * looking only at the first screen in each list. Subclasses supply the event name and decide
 * whether a screen is tracked. Screen parameter keys are renamed to tracking property names, and
 * keys with no mapping are dropped. Collection starts in init and runs on a private supervisor
 * scope, where uncaught errors are logged instead of rethrown.
 */
package app.analytics2

import app.tracking.EventReporter
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.toolbox.filterNotNullEntries
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import screen.Screen
import screen.ScreenRepository

abstract class BaseAnalyticsInteractor(
    private val qubNavigationService: ScreenRepository,
    private val analyticsService: EventReporter,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : Interactor {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and ExceptionLogger
     * receives exceptions that escape the launched collector.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + ExceptionLogger())

    /**
     * Only the five listed keys map to tracking names; for example "SLUG" gives the SLUG
     * constant's value, while any other key gives null and is removed later.
     */
    private fun mapTrackingKey(key: String): String? {
        return when (key) {
            "MEDIA_TYPES" -> AnalyticsConstants.TrackingProperties.MEDIA_TYPES.value
            "SLUG" -> AnalyticsConstants.TrackingProperties.SLUG.value
            "OWNER" -> AnalyticsConstants.TrackingProperties.OWNER.value
            "FAMILY_TYPE" -> AnalyticsConstants.TrackingProperties.FAMILY_TYPE.value
            "SCREEN_NAME" -> AnalyticsConstants.TrackingProperties.SCREEN_NAME.value
            else -> null
        }
    }

    private fun trackFirstScreen(screens: List<Screen>) {
        screens.firstOrNull()?.run {
            // If the subclass returns no name, nothing is reported, and properties and shouldTrack
            // are never evaluated.
            val name = getScreenName(this) ?: return@run
            val properties = getScreenProperties(this)
            if (shouldTrack(this)) {
                analyticsService.reportEvent(EventType.SCREEN, name, properties)
            }
        }
    }

    abstract fun getScreenName(screen: Screen): String?

    open fun getScreenProperties(screen: Screen): Map<String, String> {
        // For example, params {"SLUG": "a", "x": "b"} become {SLUG value: "a"}; the unknown "x"
        // maps to a null key and filterNotNullEntries drops it.
        return screen.params.mapKeys { mapTrackingKey(it.key) }.filterNotNullEntries()
    }

    abstract fun shouldTrack(screen: Screen): Boolean

    override fun init() {
        scope.launch {
            // The collector suspends for as long as the scope lives, and each emission triggers
            // one tracking attempt.
            qubNavigationService.observeScreens().collect {
                trackFirstScreen(it)
            }
        }
    }

    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the exception's string is logged, so the stack trace is not recorded.
            timber.log.Timber.e(exception.toString())
        }
    }
}

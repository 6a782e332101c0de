/*
 * Handles the sheet's two button actions. Each one tells the prompt it was dismissed, which resets
 * its counter and stores the time. Each then tracks a NEWSLETTER action event whose property tells
 * register apart from later.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import app.config2.AppConfigProvider
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.analytics.EventType

class NewsletterViewModel(
    private val newsletterRegisterService: NewsletterPrompt,
    private val configService: AppConfigProvider,
    private val analyticsEventService: AnalyticsTracker
) : ViewModel() {

    /**
     * Read from config on each access, so it reflects whatever config is current.
     */
    val registrationUrl: String
        get() = configService.appConfig.newsletterUrl

    private fun trackEvent(newsletterEvent: String) {
        analyticsEventService.trackEvent(
            eventType = EventType.ACTION,
            eventName = AnalyticsConstants.TrackingEventType.NEWSLETTER.value,
            properties = mapOf(AnalyticsConstants.TrackingProperties.NEWSLETTER_EVENT.value to newsletterEvent)
        )
    }

    fun dismissLater() {
        newsletterRegisterService.onDismiss()

        trackEvent(AnalyticsConstants.TrackingProperties.NEWSLETTER_LATER.value)
    }

    /**
     * Registering also counts as a dismissal, so the cooldown starts again.
     */
    fun registerNow() {
        newsletterRegisterService.onDismiss()

        trackEvent(AnalyticsConstants.TrackingProperties.NEWSLETTER_REGISTER.value)
    }
}

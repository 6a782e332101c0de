/*
 * Decides when to show the newsletter prompt from an in-memory counter and a stored dismissal
 * time. Each maybeShow call counts one screen. It emits true once the count reaches the configured
 * screens and the configured minutes have passed since the last dismissal. onDismiss resets the
 * counter and stores the current time.
 */
package app.ui2

import app.config2.AppConfigProvider
import app.prefs.PreferenceStore
import app.time2.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NewsletterPromptImpl(
    private val propertiesService: PreferenceStore,
    private val configService: AppConfigProvider,
    private val clock: Clock
): NewsletterPrompt {

    /**
     * There is no replay, so an emitted true reaches only collectors that are already subscribed.
     */
    private val stateFlow = MutableSharedFlow<Boolean>()
    override val shouldShow: SharedFlow<Boolean> = stateFlow
    private var dismissCount = 0

    private fun isDismissLimitReached(): Boolean {
        val dismissLimit = configService.appConfig.newsletterSheetNumberOfScreens

        return dismissCount >= dismissLimit
    }

    private fun isCooldownElapsed(): Boolean {
        // Example: 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms.
        val cooldownTime = configService.appConfig.newsletterSheetNumberOfMinutes.toLong() * 60 * 1000
        val lastDismissedTime = propertiesService.getLong("NEWSLETTER_SHEET_DISMISSED_TIME", 0L) ?: 0L
        return (clock.currentTimeMillis() - lastDismissedTime) > cooldownTime
    }

    override suspend fun maybeShow() {
        dismissCount++

        if (isDismissLimitReached() && isCooldownElapsed()) {
            stateFlow.emit(true)
        }
    }

    override fun onDismiss() {
        dismissCount = 0

        propertiesService.putLong("NEWSLETTER_SHEET_DISMISSED_TIME", clock.currentTimeMillis())
    }


}

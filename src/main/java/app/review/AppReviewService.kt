/*
 * Decides when to offer an in-app review and signals the dialog through a shared flow. The answer
 * comes from stored preference counters and answered flag, compared against limits from the feed
 * config, and is gated by a feature flag. setCoroutineScope must run before showAppReviewDialog,
 * since the scope is only set there.
 */
package app.review

import app.config2.AppConfigProvider
import app.feature.AppReviewFeature
import app.featureflags.FeatureChecker
import app.prefs.PreferenceStore
import annotations.Keep2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Keep2
class AppReviewService(private val configService: AppConfigProvider, private val propertiesService: PreferenceStore, private val featureFlagService: FeatureChecker) : AppReviewController {

    /**
     * Unset until setCoroutineScope is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val dialogEvents = MutableSharedFlow<Unit>()
    override val dialogFlow: SharedFlow<Unit>
        get() = dialogEvents.asSharedFlow()

    private fun isViewedCountBelowLimit(): Boolean {
        val viewedCountLimit = configService.feedConfig.maxViewedCount
        // A missing value counts as zero; with maxViewedCount 3, counts 0 to 2 pass and 3 fails.
        val viewedCount = propertiesService.getInt("APP_REVIEW_VIEWED_COUNT", 0) ?: 0
        return viewedCount < viewedCountLimit
    }

    private fun isOpenCountReached(): Boolean {
        val openCountLimit = configService.feedConfig.minAppOpenedCount
        val propertiesKey = "APP_REVIEW_APP_OPENED_COUNT"
        val appOpenedCount = propertiesService.getInt(propertiesKey, 0) ?: 0
        // Inclusive: with minAppOpenedCount 5, an opened count of exactly 5 passes.
        return appOpenedCount >= openCountLimit
    }

    private fun shouldShowReview(): Boolean {
        // All three must hold, and evaluation stops at the first false check.
        return hasNotAnswered() && isViewedCountBelowLimit() && isOpenCountReached()
    }

    private fun hasNotAnswered(): Boolean {
        return !propertiesService.getBoolean("APP_REVIEW_USER_HAS_ANSWERED", false)
    }

    override fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    override fun canShowReview(): Boolean {
        // With the flag off, both counters are reset to zero as a side effect, so counting starts
        // over once the flag is turned on again.
        return if (!featureFlagService.isFeatureEnabled(AppReviewFeature("enabled"))) {
            propertiesService.putInt("APP_REVIEW_VIEWED_COUNT", 0)
            propertiesService.putInt("APP_REVIEW_APP_OPENED_COUNT", 0)
            false
        } else shouldShowReview()
    }

    override fun showAppReviewDialog() {
        // Emits asynchronously, so the call returns before any collector sees the event.
        coroutineScope.launch {
            dialogEvents.emit(Unit)
        }
    }

}

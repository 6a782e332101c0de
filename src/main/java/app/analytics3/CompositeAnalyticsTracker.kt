/*
 * Fans analytics calls out to every non-null tracker in the list. reportEvent first adds a
 * platform-name property mapped from platformName and, when one is stored, the profile id. Custom
 * events and screen views pass through to each tracker unchanged.
 */
package app.analytics3

import app.tracking.EventReporter
import app.tracking.EventTracker
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import app.prefs.PreferenceStore

class CompositeAnalyticsTracker(
    private val analyticsProviderList: List<EventTracker?>,
    private val platformName: String,
    private val propertiesService: PreferenceStore,
) : EventReporter {

    private fun withPlatformProperties(
        properties: Map<String, String>,
        platformName: String,
        profileId: String?
    ): Map<String, String> {
        val map = properties.toMutableMap()
        // Any platform name other than the two known ones is sent as the literal string "NULL".
        map[TrackingProperties.PLATFORM_NAME_KEY.value] = when (platformName) {
            "ANDROIDAPP" -> TrackingProperties.PLATFORM_NAME_ANDROID.value
            "ANDROIDTVAPP" -> TrackingProperties.PLATFORM_NAME_ANDROID_TV.value
            else -> "NULL"
        }
        if (!profileId.isNullOrBlank()) {
            map[TrackingProperties.PROFILE_ID.value] = profileId
        }
        return map
    }

    override fun reportEvent(
        type: EventType,
        name: String,
        map: Map<String, String>?
    ) {
        // Read on every event, so a profile change applies to the next event without rebuilding
        // the tracker.
        val profileId = propertiesService.getNullableString("ACCOUNT_PROFILE_ID", "")
        // A null map stays null and reaches the trackers without platform or profile properties.
        val withPlatform = map?.let { withPlatformProperties(it, platformName, profileId) }

        analyticsProviderList.forEach { tracker ->
            tracker?.trackEvent(type, name, withPlatform)
        }
    }

    override fun reportCustomEvent(
        s: String?,
        map: Map<String, String>?
    ) {
        analyticsProviderList.forEach { tracker ->
            tracker?.trackCustomEvent(s, map)
        }
    }

    override fun trackScreen(uuid: String) {
        analyticsProviderList.forEach { tracker ->
            tracker?.trackScreen(uuid)
        }
    }
}

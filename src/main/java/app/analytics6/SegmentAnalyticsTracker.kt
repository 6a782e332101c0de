/*
 * Sends app events to Segment and adds a connection flag and a subscription flag to each tracked
 * or screen event. TRACK and ACTION events become Segment track calls and SCREEN events become
 * screen calls; other types are dropped. A null context leaves the client null, so every call does
 * nothing.
 */
package app.analytics6

import android.content.Context
import annotations.Keep2
import app.prefs.PreferenceStore
import app.prefs.isConnected
import app.tracking.EventTracker
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import ui.ext.toBinaryString

@Keep2
class SegmentAnalyticsTracker(
    context: Context?,
    private val propertiesService: PreferenceStore?
) : EventTracker {
    /**
     * Null when the context is null; each call uses a safe call, so it then does nothing.
     */
    private val analytics = context?.let { Analytics.with(it) }
    override fun trackScreen(uuid: String) {
        // Identifies the user by id only, without traits; an empty id throws.
        analytics?.identify(uuid)
    }

    override fun trackEvent(type: EventType, name: String, properties: Map<String, String>?) {
        // The two default keys are always added, so p is never empty and toSegmentProperties
        // returns a non-null Properties here.
        val p = properties.withDefaultProperties()
        when(type) {
            EventType.TRACK,
            EventType.ACTION -> analytics?.track(name, p.toSegmentProperties())
            EventType.SCREEN -> analytics?.screen(name, p.toSegmentProperties())
            else -> Unit
        }
    }

    override fun trackCustomEvent(
        eventName: String?,
        eventProperties: Map<String, String>?
    ) {
        // Custom events are not sent.
    }

    /**
     * Returns null for a null or empty map; otherwise it copies each entry into a new Properties.
     */
    private fun Map<String, String>?.toSegmentProperties(): Properties? {
        return if(isNullOrEmpty()) null else {
            Properties().apply {
                this@toSegmentProperties?.forEach { (key, value) -> put(key, value) }
            }
        }
    }

    /**
     * Copies the input, so the caller's map is never changed. The defaults are written last, so
     * they replace any caller values under the same keys. SUBSCRIBED is always false.
     */
    private fun Map<String, String>?.withDefaultProperties(): MutableMap<String, String> {
        return (this?.toMutableMap() ?: HashMap()).also { map ->
            map[TrackingProperties.CONNECTED.value] = propertiesService?.isConnected().toBinaryString()
            map[TrackingProperties.SUBSCRIBED.value] = false.toBinaryString()
        }
    }
}

/*
 * Sends app events to Firebase Analytics. Each trackEvent call first pushes the user id and user
 * properties. It then adds the screen or event type, app name and version, subscription flag and
 * connection flag to the caller's properties. Finally it turns them into a Bundle in which
 * duration keys become integers. trackCustomEvent only sets user context, and trackScreen does
 * nothing.
 */
package app.analytics

import android.os.Bundle
import app.prefs.PreferenceStore
import app.prefs.isConnected
import app.tracking.EventTracker
import auth.headers.AuthHeaderSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import ui.ext.toBinaryString

class FirebaseAnalyticsTracker(
    private val analytics: FirebaseAnalytics,
    private val propertiesService: PreferenceStore,
    private val firebaseUserProperties: FirebaseUserProperties,
    private val analyticsIdentifier: AuthHeaderSource,
    private val appName: String,
    private val appVersion: String,
) : EventTracker {

    /**
     * User context is pushed before every log, so each event is tied to the current user id and
     * anonymous id.
     */
    override fun trackEvent(type: EventType, name: String, properties: Map<String, String>?) {
        updateUserContext()

        // Screen events are logged under Firebase's screen-view event, with the given name stored
        // as pageName; other events keep their own name.
        analytics.logEvent(
            if (type == EventType.SCREEN) FirebaseAnalytics.Event.SCREEN_VIEW else name,
            buildEventParams(type, name, properties).toBundle()
        )
    }

    override fun trackScreen(uuid: String) = Unit

    override fun trackCustomEvent(eventName: String?, properties: Map<String, String>?) =
        setUserContext(eventName, properties)

    private fun setUserContext(eventName: String?, properties: Map<String, String?>?) {
        setUserId(eventName)
        setUserProperties(properties ?: defaultUserProperties())
    }

    /**
     * Duration keys become integers only when the value parses, so "90" is stored as 90 while
     * "abc" or null is dropped; every other key is stored as a string, nulls included.
     */
    private fun Map<String, String?>?.toBundle(): Bundle? = this?.let { map ->
        Bundle().apply {
            map.forEach {
                if (it.key in durationKeys) {
                    val value = it.value?.toIntOrNull()
                    if (value != null) {
                        putInt(it.key, value)
                    }
                } else {
                    putString(it.key, it.value)
                }
            }
        }
    }

    /**
     * Works on a copy of the caller's map, and the fixed keys set below overwrite any caller value
     * under the same key.
     */
    private fun buildEventParams(
        type: EventType, name: String, properties: Map<String, String?>?,
    ): Map<String, String?> = (properties?.toMutableMap() ?: hashMapOf()).apply {

        if (type == EventType.SCREEN) {
            // screen_class is added only when the properties carry a slug.
            this[TrackingProperties.SLUG.value]?.let { put("screen_class", it) }
            set("pageName", name)
        } else {
            set("eventType", type.value)
        }

        set("app_name", appName)
        set("app_version", appVersion)
        set(TrackingProperties.SUBSCRIBED.value, false.toBinaryString())
        set(
            TrackingProperties.CONNECTED.value,
            propertiesService.isConnected().toString()
        )
    }

    private fun updateUserContext() = setUserContext(
        firebaseUserProperties.userId,
        buildUserProperties()
    )

    private fun buildUserProperties(): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            set("anonymous_id", firebaseUserProperties.anonymousId)
            set("qub_connect_id", firebaseUserProperties.userId)
        }

    /**
     * Used when trackCustomEvent gets no properties, so only anonymous_id is set and
     * qub_connect_id is not touched.
     */
    private fun defaultUserProperties(): Map<String, String?> =
        mapOf("anonymous_id" to firebaseUserProperties.anonymousId)

    private fun setUserProperties(properties: Map<String, String?>?) {
        properties?.forEach { (key, value) -> analytics.setUserProperty(key, value) }
    }

    private fun setUserId(name: String?) {
        analytics.setUserId(name)
    }
}

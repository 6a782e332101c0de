/*
 * Has the same shape as EventReporter: screen tracking plus typed and custom events with optional
 * properties.
 */
package app.tracking

import com.sydarix.qub.common.analytics.EventType

interface EventTracker : ScreenTracker {
    fun trackEvent(eventType: EventType, eventName: String, properties: Map<String, String>?)
    fun trackCustomEvent(eventName: String?, properties: Map<String, String>?)
}

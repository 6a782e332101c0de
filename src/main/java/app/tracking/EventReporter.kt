/*
 * Extends screen tracking with typed events and custom events, each taking an optional property
 * map.
 */
package app.tracking

import com.sydarix.qub.common.analytics.EventType

interface EventReporter : ScreenTracker {
    fun reportEvent(eventType: EventType, eventName: String, properties: Map<String, String>?)
    fun reportCustomEvent(eventName: String?, properties: Map<String, String>?)
}

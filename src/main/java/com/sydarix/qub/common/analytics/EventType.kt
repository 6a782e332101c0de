/*
 * Lists three event kinds, each carrying its lowercase string in value.
 */
package com.sydarix.qub.common.analytics

enum class EventType(val value: String){
    SCREEN("screen"),
    ACTION("action"),
    TRACK("track")
}

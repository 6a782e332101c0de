package com.sydarix.qub.toolbox.analytics

/**
 * The app and user that Segment events are sent for.
 */
data class SegmentTrackingObject(
    val app: App,
    val appName: String,
    val user: User,
)

/** The tracked application: its analytics name, version and platform. */
data class App(
    val name: String,
    val appVersion: String,
    val platform: String,
)

/** The tracked user: the device's anonymous id and the signed-in user's id ("" when signed out). */
data class User(
    val anonId: String,
    val userId: String,
)

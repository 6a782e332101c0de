/*
 * Holds mutable settings for the Cxense client, including consent, credentials, network status and
 * dispatch period.
 */
package io.piano.android.cxense

import io.piano.android.cxense.model.ConsentSettings
import kotlin.properties.Delegates
import nu.h_2
import nu.j_2

/**
 * Class containing all configuration parameters
 */
class CxenseConfiguration {
    var dispatchPeriodListener: ((Long) -> Unit)? = null
    /**
     * The listener fires only when the new value differs from the old one, so setting the same
     * period again sends no notification.
     */
    var dispatchPeriod: Long by Delegates.observable(j_2.a()) { _, old, new ->
                if (old != new) dispatchPeriodListener?.invoke(new)
            }
    private var enabled = true
    var consentSettings = ConsentSettings()
    var credentials = object : h_2 {
        override fun a() = ""
        override fun b() = ""
        override val apiKey = ""
    }
    var networkStatus = NetworkStatus.NONE
    var timestamp = j_2.b()
    /**
     * Appends a random integer from 0 up to 1e9, without padding, to the timestamp. For example,
     * timestamp 1700 and random 42 give "170042".
     */
    private var idGenerator: (Long) -> String = { timestamp -> "$timestamp${(Math.random() * 1E9).toInt()}" }

    enum class NetworkStatus {
        NONE, GPRS, MOBILE, WIFI
    }
}

/*
 * Abstracts creation of streaming analytics objects so callers don't construct them directly.
 */
package app.analytics6

import com.comscore.streaming.StreamingAnalytics

interface StreamingAnalyticsFactory {

    fun create(): StreamingAnalytics
}

/*
 * Holds analytics key-value pairs in memory; addData merges and overwrites existing keys, and
 * getData returns the live map itself.
 */
package app.analytics6

import androidx.annotation.Keep

@Keep
class AnalyticsDataStore : AnalyticsDataSource {

    private val data: MutableMap<String, String> = mutableMapOf()

    override fun getData(): Map<String, String> {
        return data
    }

    override fun addData(data: Map<String, String>) {
        this.data.putAll(data)
    }
}

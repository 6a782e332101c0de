/*
 * Contract for reading and merging a string-keyed map of analytics data.
 */
package app.analytics6

interface AnalyticsDataSource {

    fun getData(): Map<String, String>

    fun addData(data: Map<String, String>)
}

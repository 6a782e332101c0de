/*
 * Pairs a suspending text search with a check for empty results.
 */
package app.catalog

import com.sydarix.qub.common.CommonResult

interface Searchable<T> {
    suspend fun search(searchCriteria: String): CommonResult<T>

    fun isEmptyResponse(response: T?): Boolean
}

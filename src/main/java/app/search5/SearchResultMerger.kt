/*
 * Concatenates the results of several QubSearchResult objects in list order into a single result,
 * treating null results as empty; an empty list gives a result with no items.
 */
package app.search5

import com.sydarix.pfu.search.model.Content
import com.sydarix.qub.api.search.model.QubSearchResult

// ─── Search Result Merger ──────────────────────────────────────────

fun List<QubSearchResult>.mergeSearchResults(): QubSearchResult {
    val mergedResults = mutableListOf<Content>()
    forEach { mergedResults.addAll(it.results.orEmpty()) }

    return QubSearchResult(results = mergedResults)
}

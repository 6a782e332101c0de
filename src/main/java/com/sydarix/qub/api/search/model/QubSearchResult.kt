/*
 * Wraps search results in a nullable list, so callers must handle null as well as empty.
 */
package com.sydarix.qub.api.search.model

import androidx.annotation.Keep
import com.sydarix.pfu.search.model.Content

@Keep
data class QubSearchResult(
    val results: List<Content>?,
)

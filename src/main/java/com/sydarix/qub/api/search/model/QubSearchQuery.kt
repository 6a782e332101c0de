/*
 * Holds one search request: query text, required typologies, optional owner and sub-typology
 * filters, and a result limit.
 */
package com.sydarix.qub.api.search.model

import androidx.annotation.Keep

@Keep
data class QubSearchQuery(
    val owner: List<String>?,
    val query: String,
    val typology: List<String>,
    val subTypology: List<String>?,
    val limit: Int
)

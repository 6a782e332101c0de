/*
 * Runs library content searches through SearchApi and wraps each outcome in CommonResult.
 * searchContent builds one query per typology/subtypology pair and sends them as one batch, whose
 * responses are merged into a single list; searchContentByTypologies sends one query covering all
 * given typologies. Both public methods turn thrown exceptions into error results, and a null or
 * unsuccessful response becomes an error carrying the response message.
 */
package app.search6

import app.content.mapper.toDto
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.search5.mergeSearchResults
import com.sydarix.qub.api.search.model.QubSearchQuery
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto
import search.SearchApi

class QubSearchProvider(
    private val qubSearchService: SearchApi
) : ContentSearch {
    /**
     * Null entries in the batch body are dropped before merging, items whose toDto gives null are
     * skipped, and a missing body yields an empty list.
     */
    private suspend fun getSearchResponse(queries: List<QubSearchQuery>): CommonResult<List<ContentDto>> {
        val response = qubSearchService.searchBatch(queries)
        if (response?.isSuccessful == true) {
            return CommonResult.success(
                response.body()?.filterNotNull()?.mergeSearchResults()?.results?.mapNotNull {
                    it.toDto()
                } ?: listOf()
            )
        } else {
            // A null response also ends here, giving an exception with a null message.
            return CommonResult.error(Exception(response?.message()))
        }
    }

    private suspend fun getSearchSeeAllResponse(
        typologies: List<String>,
        subTypologies: List<String>?,
        query: String,
        limit: Int,
        owner: String?
    ): CommonResult<List<ContentDto>> {
        val response =
            qubSearchService.search(query, typologies = typologies, subTypologies = subTypologies, limit = limit, owner = owner)
        if (response?.isSuccessful == true) {
            return CommonResult.success(
                response.body()?.results?.mapNotNull {
                    it.toDto()
                } ?: listOf()
            )
        } else {
            return CommonResult.error(Exception(response?.message()))
        }
    }

    override suspend fun searchContent(
        typologiesSubTypologies: List<TypologySubTypology>,
        query: String,
        limit: Int,
        owner: String?
    ): CommonResult<List<ContentDto>> {
        val queries = typologiesSubTypologies.map {
            // A present owner is sent as a one-element list; a null owner or subtypology stays
            // null instead of becoming an empty list.
            QubSearchQuery(owner?.let { listOf(owner) },
                query = query,
                typology = listOf(it.typology),
                subTypology = it.subTypology?.let { listOf(it) },
                limit = limit)
        }
        return try {
            getSearchResponse(queries)
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    override suspend fun searchContentByTypologies(
        typologies: List<String>,
        subTypologies: List<String>?,
        query: String,
        limit: Int,
        owner: String?
    ): CommonResult<List<ContentDto>> {
        return try {
            getSearchSeeAllResponse(typologies, subTypologies, query, limit, owner)
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

}

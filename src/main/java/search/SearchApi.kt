/*
 * Declares the Retrofit calls for content search: a single GET query, and a POST batch that
 * carries several queries in one request body.
 */
package search

import com.sydarix.qub.api.search.model.QubSearchQuery
import com.sydarix.qub.api.search.model.QubSearchResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {

    /**
     * Retrofit sends each list element as a repeated query parameter and leaves out owner and
     * subTypology when they are null.
     */
    @GET("v3/contents")
    suspend fun search(
        @Query("query") query: String,
        @Query("typology") typologies: List<String?>,
        @Query("subTypology") subTypologies: List<String?>?,
        @Query("limit") limit: Int,
        @Query("owner") owner: String?
    ): Response<QubSearchResult?>?

    @POST("v3/contents/batch")
    suspend fun searchBatch(
        @Body queries: List<QubSearchQuery>
    ): Response<List<QubSearchResult?>?>?
}

/*
 * Declares the Retrofit endpoints for pages, the library, recommendations, entities and search
 * suggestions, each as a suspend call returning a Response. Because results are wrapped in
 * Response, non-success HTTP statuses are not thrown, so callers must check the status and the
 * body themselves. Retrofit omits null query arguments from the URL, so nullable parameters act as
 * optional filters. Several calls send the authenticated-user flag as a header.
 */
package content.api

import com.sydarix.pfu.mobile.service.v2.model.FeedEntity
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.qub.common.database.ContentToSynchroniseBody
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit API for fetching content.
 */
interface ContentService {
    /**
     * Shares the v1/home path with getHomeFeed, but adds device and page type and parses the body
     * as a PageEntity.
     */
    @GET("v1/home")
    suspend fun getHomePage(
        @Query("familyType") familyType : String,
        @Query("deviceType") deviceType : String,
        @Query("pageType") pageType : String,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser : Boolean
    ) : Response<PageEntity>

    /**
     * Each mediaTypes element becomes its own repeated query parameter, and limit is sent under
     * the name count.
     */
    @GET("v1/library")
    suspend fun getLibrary(
        @Query("target") target: String?,
        @Query("mediaTypes") mediaTypes: List<String>,
        @Query("count") limit : Int,
        @Query("offset") offset: Int,
    ) : Response<List<ReferenceEntity>>

    /**
     * The enum becomes a path segment through Retrofit's string conversion, which by default uses
     * toString.
     */
    @GET("v1/recommendations/{recommendationType}")
    suspend fun getRecommendations(
        @Path("recommendationType") type: RecommendationTypeEnum,
        @Query("limit") limit : Int?,
        @Query("owner") owner : ContentOwnerEnum?,
    ) : Response<List<ReferenceEntity>>

    /**
     * The given URL is used in place of the base URL. Only the status and headers are usable,
     * since the body type is Void.
     */
    @GET
    suspend fun fetchUrl(@Url url : String) : Response<Void?>

    @POST("v1/entities/videos/presentation")
    suspend fun postVideoPresentation(@Body referenceIds: List<String>) : Response<List<ReferenceEntity>>

    @GET("v1/recommendations")
    suspend fun getRecommendationsForContent(
        @Query("contentId") contentId : Int,
        @Query("limit") limit : Int?
    ) : Response<List<ReferenceEntity>>

    @GET("v1/entities")
    suspend fun getEntity(
        @Query("id") id: String?,
        @Query("parentId") parentId: String?,
        @Query("slug") slug: String?,
        @Query("addProgress") addProgress: Boolean,
        @Query("count") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("mode") mode: String?,
        @Query("bypassEmbargo") bypassEmbargo: String?,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser: Boolean
    ): Response<ReferenceEntity>

    /**
     * Same endpoint as getEntity, but without parentId and with an added region header.
     */
    @GET("v1/entities")
    suspend fun getEntityBySlug(
        @Query("id") id: String?,
        @Query("slug") slug: String?,
        @Query("addProgress") addProgress: Boolean,
        @Query("count") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("mode") mode: String?,
        @Query("bypassEmbargo") bypassEmbargo: String?,
        @Header("x-pfu-region") regionCode: Int,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser: Boolean
    ): Response<ReferenceEntity>

    @GET("v1/home")
    suspend fun getHomeFeed(
        @Query("familyType") familyType : String,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser: Boolean
    ) : Response<FeedEntity>

    @GET("v1/searchSuggestions")
    suspend fun getSearchSuggestions(
        @Query("familyType") familyType: String,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser: Boolean
    ) : Response<PageEntity>

    /**
     * The list is sent as the request body through Retrofit's configured converter.
     */
    @POST("v1/entities/presentation")
    suspend fun postPresentation(@Body contentList: List<ContentToSynchroniseBody>) : Response<List<ReferenceEntity>>
}

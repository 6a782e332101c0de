/*
 * Retrofit endpoint fetching a reference entity, wrapped in Response so callers check status codes
 * themselves.
 */
package api.content

import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface EntityApi {

    /**
     * Retrofit omits null query values from the URL.
     */
    @GET("v1/entities")
    suspend fun getEntity(
        @Query("slug") slug: String?,
        @Query("id") id: String?,
        @Query("schema") schema: String?,
        @Header("x-pfu-is-authenticated-user") isAuthenticatedUser: Boolean
    ): Response<ReferenceEntity>
}

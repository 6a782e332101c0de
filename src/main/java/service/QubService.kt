/*
 * Retrofit suspend calls for the favourites. Each returns a nullable Response, so HTTP error
 * statuses come back as results to check rather than as exceptions.
 */
package service

import com.sydarix.qub.common.media.dto.library.AddFavoriteBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The user's library (favourites): add, remove, and whether given contents are in it.
 */
interface QubService {
    @POST("v1/favorites")
    suspend fun addFavorite(@Body body: AddFavoriteBody): Response<Unit>?

    @DELETE("v1/favorites/{id}")
    suspend fun deleteFavorite(@Path("id") id: String): Response<Unit>?

    /** Maps each content id of the body to whether it is in the library. */
    @POST("v1/favorites/state")
    suspend fun getContentLibraryState(@Body body: List<String>): Response<Map<String, Boolean>>?
}

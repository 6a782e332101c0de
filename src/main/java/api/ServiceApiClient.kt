package api

import com.sydarix.qub.common.progression.CurrentEntityBody
import com.sydarix.qub.common.progression.ProgressionBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The progress service: a user's saved progressions, and the entity to resume inside a parent.
 */
interface ServiceApiClient {

    /** ids is one comma-joined list of content ids. */
    @GET("v1/users/{userId}/progressions")
    suspend fun getProgressionByIds(@Path("userId") userId: String, @Query("ids") ids: String): Response<List<ProgressionBody>>

    @GET("v1/users/{userId}/progressions/{contentId}")
    suspend fun getProgression(@Path("userId") userId: String, @Path("contentId") contentId: String): Response<ProgressionBody>

    @POST("v1/users/{userId}/progressions")
    suspend fun sendProgression(@Path("userId") userId: String, @Body progressions: List<ProgressionBody>): Response<Unit>

    @GET("v1/progressions/current")
    suspend fun getContentForUserProgressionByParentId(@Query("parentId") parentId: String): Response<CurrentEntityBody>
}

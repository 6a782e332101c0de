package analytics

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The ad analytics tracker: one GET per event, its values sent as query parameters.
 */
interface AnalyticsApi {
    @GET("tracker")
    suspend fun track(@QueryMap params: Map<String, String>): Response<Unit>
}

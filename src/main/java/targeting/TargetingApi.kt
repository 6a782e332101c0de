/*
 * Retrofit interface with one suspending GET to v2/targeting; each identifiers entry becomes its
 * own repeated id query parameter.
 */
package targeting

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TargetingApi {
  @GET("v2/targeting")
  suspend fun fetchTargeting(
    @Query("t") tenant: String,
    @Query("o") source: String,
    @Query("id") identifiers: List<String>,
  ): Response<Any>
}

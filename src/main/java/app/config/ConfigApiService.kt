/*
 * Retrofit declaration of the configuration download: the app, platform and app version go in the
 * path, and the current config version and increment go in the query.
 */
package app.config

import com.sydarix.qub.toolbox.config.OnlineConfiguration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApiService {

    @GET("configurations/{appName}/{platformName}/{appVersion}")
    suspend fun fetchConfiguration(
        @Path("appName") appName: String,
        @Path("platformName") platformName: String,
        @Path("appVersion") appVersion: String,
        @Query("appConfigVersion") appConfigVersion: String,
        @Query("increment") increment: Int
    ): Response<OnlineConfiguration>

}

/*
 * Retrofit call for a version status: the app version fills the URL path, while platform, app name
 * and major OS version are sent as query parameters. The raw Response is returned so callers can
 * read the status code.
 */
package app.version

import com.sydarix.pfu.mobile.service.model.VersionStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VersionStatusApi {
    @GET("v2/versions/{appVersion}/status")
    suspend fun fetchVersionStatus(
        @Path("appVersion") appVersion: String,
        @Query("platform") platform: String,
        @Query("appName") appName: String,
        @Query("majorOSVersion") majorOSVersion: String,
    ): Response<VersionStatus>
}

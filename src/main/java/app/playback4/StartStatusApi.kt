/*
 * Retrofit endpoint that queries a device's concurrent playback start status by channel,
 * permission and device; both the response and its body are nullable.
 */
package app.playback4

import com.sydarix.qub.api.concurrentPlayback.model.ConcurrentPlaybackStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StartStatusApi {
    @GET("v1/device/start-status")
    suspend fun fetchStartStatus(
        @Query("channel") channel: String,
        @Query("permissionId") permissionId: String,
        @Query("deviceId") deviceId: String,
    ): Response<ConcurrentPlaybackStatus?>?
}

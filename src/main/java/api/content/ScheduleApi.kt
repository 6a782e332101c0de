/*
 * Retrofit endpoint fetching the channel schedule between two date strings; the Response wrapper
 * leaves status handling to callers.
 */
package api.content

import com.sydarix.qub.cds.android.service.model.schedule.GetChannelScheduleResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleApi {

    @GET("v1/tvatvschedule")
    suspend fun getChannelSchedule(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<GetChannelScheduleResponse>
}

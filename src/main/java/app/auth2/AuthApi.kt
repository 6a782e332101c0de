/*
 * Declares Retrofit suspend POST endpoints that send a raw request body: one registers a device
 * for AuthData, the other requests a RawToken.
 */
package app.auth2

import com.sydarix.qub.connect.service.ott.model.AuthData
import com.sydarix.qub.connect.service.ott.model.RawToken
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("api/device")
    suspend fun registerDevice(@Body body: RequestBody): Response<AuthData>
    @POST("api/token")
    suspend fun requestToken(@Body body: RequestBody): Response<RawToken>
}

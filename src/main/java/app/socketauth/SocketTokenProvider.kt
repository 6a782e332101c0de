/*
 * Refreshes the socket session. It posts an empty body to the configured content URL plus token
 * path, reads socketToken from the JSON reply, exchanges it through AuthService, then starts
 * SocketService. Errors are logged, not thrown, so refresh() returns normally whether or not the
 * login worked.
 */
package app.socketauth

import auth.AuthService
import app.auth.refresh.SessionRefresher
import app.config2.AppConfigProvider
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import socket.SocketService

class SocketTokenProvider(
    private val okHttpClient: OkHttpClient,
    private val socketAuthenticationService: AuthService,
    private val socketService: SocketService,
    private val configService: AppConfigProvider,
    private val loggerService: Logger2
) : SessionRefresher {

    override suspend fun refresh() {
        // The OkHttp call uses blocking execute(), so the work runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                requestSocketToken()
            } catch (e: Exception) {
                loggerService.error(
                    e,
                    "An error occured while trying to update socket token"
                )
            }
        }
    }

    // Posts an empty body to fetch a socket token, then logs in with it.
    private suspend fun requestSocketToken() {
        val request = Request.Builder()
            .url(configService.contentConfig.url.plus(configService.contentConfig.tokenPath))
            .post(
                RequestBody.create(
                    null,
                    ByteArray(0)
                )
            )
            .build()
        val response = okHttpClient.newCall(request).execute()
        val responseString = response.body?.string() ?: ""
        // A missing or empty body skips the login, and nothing is logged.
        if (responseString.isNotEmpty()) {
            login(JSONObject(responseString))
        }
    }

    private suspend fun login(jsonObject: JSONObject) {
        try {
            // A reply without socketToken throws here, so the socket is not started.
            val token = jsonObject.get("socketToken").toString()
            socketAuthenticationService.exchangeCodeAsync(token)
            socketService.start()
        } catch (e: Exception) {
            loggerService.logThrowable(e)
        }
    }

    companion object
}

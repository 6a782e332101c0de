/*
 * Returns an unconnected Socket.IO client for the content config URL; both its HTTP polling and
 * its WebSocket transport go through the given OkHttpClient.
 */
package network

import app.config2.AppConfigProvider
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient

/** Builds the account's live socket on the configured socket URL, over the given HTTP client. */
object SocketFactory {
    fun create(okHttpClient: OkHttpClient, configService: AppConfigProvider): Socket {
        val options = IO.Options().apply {
            callFactory = okHttpClient
            webSocketFactory = okHttpClient
        }
        return IO.socket(configService.contentConfig.url, options)
    }
}

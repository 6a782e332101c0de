/*
 * Gates each request on an active, validated network, then adds platform and tenant headers before
 * passing it down the OkHttp chain.
 */
package app.network

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.error.ApiException
import network2.ConnectivityChecker
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(
        private val connectivityManager: ConnectivityManager,
        private val configService: AppConfigProvider,
        private val connectionUtils: ConnectivityChecker,
        private val platformName: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        when (connectionUtils.hasActiveNetwork(connectivityManager)) {
            // Throwing here aborts the call before any network I/O, and the ApiException reaches
            // whoever executed the request.
            false -> throw ApiException()
            true -> return addPlatformHeaders(chain)
        }
    }

    private fun addPlatformHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // addHeader appends, so these headers can repeat if already present; the tenant is read
        // from the current config on each request.
        val builder = original.newBuilder()
            .addHeader("x-pfu-platform", platformName)
            .addHeader("x-pfu-tenant", configService.appConfig.tenant)
        val request = builder.build()
        return chain.proceed(request)
    }

}

/*
 * OkHttp interceptor that sets an x-api-key header only when the request has none, so a key
 * already set on the request is kept.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return applyApiKey(chain)
    }

    private fun applyApiKey(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val apiKeyHeader: List<String> = originalRequest.headers("x-api-key")

        return when {
            // Any existing x-api-key value, even a blank one, counts as present and passes through
            // unchanged.
            apiKeyHeader.isNotEmpty() -> {
                val newRequest = originalRequest.newBuilder().build()
                chain.proceed(newRequest)
            }

            else -> {
                val newRequest =
                    originalRequest.newBuilder().header("x-api-key", "YOUR_API_KEY").build()
                chain.proceed(newRequest)
            }
        }
    }
}

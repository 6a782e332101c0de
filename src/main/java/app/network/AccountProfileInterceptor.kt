/*
 * OkHttp interceptor that tags outgoing requests with the stored account profile ID, read from
 * PreferenceStore on every call, so a changed profile applies from the next request.
 */
package app.network

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

class AccountProfileInterceptor(private val propertiesService: PreferenceStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accountProfileId = propertiesService.getString("ACCOUNT_PROFILE_ID", null)
        val originalRequest = chain.request()
        return when {
            // Null, empty or whitespace-only IDs fall to the else branch; header() replaces any
            // existing value instead of appending a second one.
            !accountProfileId.isNullOrBlank() -> {
                val newRequest =
                    originalRequest.newBuilder().header("x-pfu-account-profile-id", accountProfileId).build()
                chain.proceed(newRequest)
            }

            else -> {
                val newRequest = originalRequest.newBuilder().build()
                chain.proceed(newRequest)
            }
        }
    }
}

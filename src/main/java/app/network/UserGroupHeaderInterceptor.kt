/*
 * Adds a header listing the session roles that contain WITHOUT-AD to each request, or sends the
 * request unchanged when no role matches.
 */
package app.network

import auth.AuthService
import okhttp3.Interceptor
import okhttp3.Response

class UserGroupHeaderInterceptor(private val authenticationService: AuthService) :
    Interceptor {

    private fun getWithoutAdUserGroupIds(): List<String> {

        val groupIds = mutableListOf<String>()
        for (sessionRole in authenticationService.getSessionRoles()) {

            // The match is a case-insensitive substring check, so "plan-without-ad" matches; the
            // role is kept in its original casing.
            if (sessionRole.uppercase().contains("WITHOUT-AD")) {
                groupIds.add(sessionRole)
            }
        }

        return groupIds
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        val userGroupIds = getWithoutAdUserGroupIds()

        return if (getWithoutAdUserGroupIds().isNotEmpty()) {
            // Roles are comma-joined, so ["a", "b"] gives "a,b"; header() replaces any value
            // already set.
            chain.proceed(originalRequest.newBuilder().header("x-pfu-pre-check-user-group-ids", userGroupIds.joinToString(separator = ",")).build())
        } else {
            chain.proceed(originalRequest.newBuilder().build())
        }
    }
}

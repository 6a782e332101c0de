package app.ui3

import app.config2.AppConfigProvider
import auth.AuthService
import java.net.URI
import app.identity.GetAnonymousIdUseCase

open class AuthUrlBuilder  constructor(
    private val configService: AppConfigProvider,
    private val qubAuthenticationService: AuthService,
    private val getAnonymousIdUseCase: GetAnonymousIdUseCase
) {

    /**
     * Builds a fragment string from a map of parameters, skipping null values.
     * Example: {"key1": "value1", "key2": "value2"} -> "#key1=value1&key2=value2"
     */
    private fun buildFragment(params: Map<String, String?>): String {
        // Entries follow map insertion order. If every value is null, "#" is stripped and "" is
        // returned.
        val builder = StringBuilder("#")
        for ((key, value) in params) {
            if (value != null) {
                builder.append("$key=$value&")
            }
        }

        return builder.toString()
            .removeSuffix("#")
            .removeSuffix("&")
    }

    /**
     * Extracts username and password from a map and returns a Pair of
     * (username, password).
     */
    private fun extractCredentials(map: Map<String, String?>): Pair<String, String> {
        // Missing keys become empty strings, never null.
        val usernameValue = map["username"] ?: ""
        val passwordValue = map["password"] ?: ""
        return usernameValue to passwordValue
    }

    /**
     * Builds a query string from a map of parameters, skipping null values.
     * Uses '&' if the URL already has a query, '?' otherwise.
     */
    private fun buildQueryString(params: Map<String, String?>, url: String? = null): String {
        // A url that is not a valid URI throws URISyntaxException. A null url always gets "?".
        val uri = URI(url ?: "")
        val separator = if (uri.query.isNullOrEmpty()) "?" else "&"

        val builder = StringBuilder(separator)
        for ((key, value) in params) {
            if (value != null) {
                // Keys and values are appended without encoding, so any '&', '=' or '#' inside
                // them corrupts the string.
                builder.append("$key=$value&")
            }
        }

        // When every value is null, the result is the bare separator, e.g. "?".
        return builder.toString().removeSuffix("&")
    }

    /**
     * Builds query parameters (profile identifier, ID token)
     * followed by a fragment (anonymous ID).
     */
    fun getLogoutUrl(): String {
        // A missing session makes id_token null, and it is then omitted.
        val qubQueryParamsMap = mapOf(
            "app_profile_identifier" to configService.appConfig.appProfileIdentifier,
            "id_token" to qubAuthenticationService.getUserSession()?.idToken
        )

        val qubQueryParams = buildQueryString(params = qubQueryParamsMap)

        val qubFragmentMap = mapOf(
            "anonymous_id" to (getAnonymousIdUseCase.execute()),
        )

        val qubFragment = buildFragment(qubFragmentMap)

        // Example: "?app_profile_identifier=p&id_token=t#anonymous_id=a".
        return qubQueryParams + qubFragment
    }

    /**
     * Returns the login credentials (username, password) from the app configuration.
     */
    fun getLoginCredentials(): Pair<String, String> {
        val map = configService.appConfig.webAuth
        return extractCredentials(map)
    }

    /**
     * Returns the signup credentials (username, password) from the app configuration.
     */
    fun getSignupCredentials(): Pair<String, String> {
        val map = configService.appConfig.webTestAuth
        return extractCredentials(map)
    }

    /**
     * Builds a query parameters string, followed by a fragment, using the current
     * authentication session and app configuration.
     *
     * @param bypassEmbargo Optional value of the bypassEmbargo query parameter, omitted when null.
     *
     * @param url Optional source URL to check for existing query parameters to determine which separator to use.
     * If this is null, the separator "?" is used.
     *
     * @param extraQueryParams Optional additional query parameters to append.
     */
    fun getUrlParams(
        bypassEmbargo: String? = null,
        url: String? = null,
        extraQueryParams: String? = null
    ): String {
        val qubQueryParamsMap = mapOf(
            "app_profile_identifier" to configService.appConfig.appProfileIdentifier,
            "bypassEmbargo" to bypassEmbargo,
        )
        val qubQueryParams = buildQueryString(qubQueryParamsMap, url)

        val qubFragmentMap = mapOf(
            "anonymous_id" to getAnonymousIdUseCase.execute(),
            "refresh_token" to qubAuthenticationService.getUserSession()?.refreshToken,
            "user_id" to qubAuthenticationService.getUserSession()?.uuid,
        )

        val qubfragment = buildFragment(qubFragmentMap)
        // Merge everything together

        return qubQueryParams +
            (extraQueryParams ?: "") +
            qubfragment
    }
}

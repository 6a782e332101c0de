/*
 * Supplies the auth token and extra request headers from the current user session and stored
 * preferences. Each read of authHeaders rebuilds the map, adding userType, profileId and emailHash
 * only when their source values exist, and always adding insertAds.
 */
package auth.headers

import app.auth.QubAuthenticationService
import app.auth.claims.clubId
import app.auth.claims.dmpDigest
import app.auth.claims.identityProfile
import app.prefs.PreferenceStore
import auth.AuthService

/**
 * A class for handling auth headers.
 *
 */
class AuthHeaderProvider(
    private val qubAuthenticationService: AuthService,
    private val propertiesService: PreferenceStore
) : AuthHeaderSource {
    override val authToken: String?
        get() = qubAuthenticationService.getUserSession()?.clubId

    override val authHeaders: Map<String, String>
        get() = buildMap {
            // An unrecognized identity profile still adds userType, with an empty value.
            qubAuthenticationService.getUserSession()?.identityProfile?.let { put("userType", mapUserType(it)) }
            propertiesService.getNullableString("ACCOUNT_PROFILE_ID", null)?.let { put("profileId", it) }
            qubAuthenticationService.getUserSession()?.dmpDigest?.let { put("emailHash", it) }
            // insertAds is "true" unless the service is a QubAuthenticationService with a valid
            // session.
            put("insertAds", (qubAuthenticationService !is QubAuthenticationService || !qubAuthenticationService.isSessionValid()).toString())
        }

    /**
     * Determine user type from [tokenValue].
     */
    private fun mapUserType(tokenValue: String): String =
        when (tokenValue) {
            "vid-legacy-club" -> "CLUB-ILLICO-SOLO"
            "vid-sso" -> "CLUB-ILLICO-HELIX"
            "vid-legacy-koodo" -> "CLUB-ILLICO-KOODO"
            "vid-legacy-telus" -> "CLUB-ILLICO-TELUS"
            "vid-legacy" -> "CLUB-ILLICO-LEGACY"
            else -> ""
        }
}

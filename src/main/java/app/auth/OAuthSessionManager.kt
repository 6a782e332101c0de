/*
 * Drives an OAuth 2.0 authorization-code flow with PKCE over a ScribeJava OAuth20Service, plus a
 * client-credentials token fetch over OkHttp. The constructor creates one PKCE pair and keeps it
 * in pkceService. buildAuthorizationUrl sends its challenge and getAccessToken sends its verifier,
 * so the code must be exchanged through the same instance that built the URL. buildLoginUri and
 * buildSignupUri assemble browser URIs from searchConfig, and the token methods log failures and
 * return null.
 */
package app.auth

import android.net.Uri
import android.util.Base64
import app.config2.AppConfigProvider
import app.logging.Logger2
import com.github.scribejava.core.base64.Base64 as UrlBase64
import com.github.scribejava.core.model.OAuth2AccessToken
import com.github.scribejava.core.oauth.AccessTokenRequestParams
import com.github.scribejava.core.oauth.OAuth20Service
import com.github.scribejava.core.pkce.PKCE
import com.github.scribejava.core.pkce.PKCECodeChallengeMethod
import network2.ValueBuilder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.ExecutionException

open class OAuthSessionManager(private val configService: AppConfigProvider,
                      private val okHttpClient: OkHttpClient,
                      private val loggerService: Logger2,
                      private val oAuth20Service: OAuth20Service,
                      private val userAgentBuilder: ValueBuilder) {

    private val pkceService: PKCE

    init {
        val secretState = generateState()
        val queryParams = mapOf(Pair(
            configService.searchConfig.nativeWebviewQueryParam,
            "true"
        ))
        // We need the code_verifier later, so the generated PKCE is kept
        val codeVerifierBytes = ByteArray(32)
        SecureRandom().nextBytes(codeVerifierBytes)
        // 32 random bytes encode, URL-safe and unpadded, to a 43-character verifier (ceil(32*8/6)
        // = 43), the shortest length RFC 7636 allows.
        val codeVerifier = UrlBase64.encodeUrlWithoutPadding(codeVerifierBytes)
        val pkce = PKCE()
        pkce.codeVerifier = codeVerifier
        try {
            // Uses the object's current challenge method; a digest-based method throws
            // NoSuchAlgorithmException when the digest isn't available.
            pkce.codeChallenge = pkce.codeChallengeMethod.transform2CodeChallenge(codeVerifier)
        } catch (e: NoSuchAlgorithmException) {
            // Fall back to the plain challenge method
            val plain = PKCECodeChallengeMethod.PLAIN
            // The method is switched first so the stored method matches the challenge; under
            // plain, the challenge equals the verifier.
            pkce.codeChallengeMethod = plain
            try {
                pkce.codeChallenge = plain.transform2CodeChallenge(codeVerifier)
            } catch (e1: NoSuchAlgorithmException) {
                // pkceService must be assigned, so construction fails here instead of completing.
                throw IllegalStateException("It's just cannot be", e1)
            }
        }
        oAuth20Service.createAuthorizationUrlBuilder().state(secretState).additionalParams(queryParams).pkce(pkce).build()
        // The same pkce object, so pkceService.codeVerifier is the verifier set above.
        pkceService = pkce
    }



    /**
     * nextInt's bound is exclusive, so the suffix runs 0 to 999998, for example "secret48213".
     */
    private fun generateState(): String {
        return "secret${SecureRandom().nextInt(999999)}"
    }

    /**
     * Sets the current thread's interrupt flag only for InterruptedException.
     */
    private fun logError(e: Exception) {
        loggerService.error(e, e.message ?: "")
        // Catching InterruptedException clears the thread's flag, so setting it again lets code
        // further up still see the interruption.
        if (e is InterruptedException) Thread.currentThread().interrupt()
    }

    /**
     * Sends pkceService's verifier with the code. I/O, interruption and execution failures are
     * logged and return null, while other exceptions propagate.
     */
    fun getAccessToken(code: String?): OAuth2AccessToken? = try {
        oAuth20Service.getAccessToken(AccessTokenRequestParams.create(code).pkceCodeVerifier(pkceService.codeVerifier))
    } catch (e: IOException) {
        logError(e)
        null
    } catch (e: InterruptedException) {
        logError(e)
        null
    } catch (e: ExecutionException) {
        logError(e)
        null
    }

    /**
     * Each call gets a new state value but the same PKCE challenge; the caller's additionalParams
     * are added as given.
     */
    fun buildAuthorizationUrl(additionalParams: Map<String, String>): String {
        return oAuth20Service.createAuthorizationUrlBuilder().state(generateState()).additionalParams(additionalParams).pkce(pkceService).build()
    }

    fun buildLoginUri(userSessionUuid: String?): Uri =
        with(configService.searchConfig) {
            if (!deleteProfileUrl.isBlank()) {
                // Because with is inline, this return exits buildLoginUri itself and skips the
                // fallback below.
                return Uri.parse(deleteProfileUrl).buildUpon()
                    .appendPath(deleteProfileEndpoint)
                    .appendQueryParameter(
                        configService.searchConfig.logoutQueryParam,
                        deleteProfileCallback
                    )
                    .build()
            }
            val parsedUri = Uri.parse(url)
            Uri.Builder().scheme(parsedUri.scheme).encodedAuthority(parsedUri.encodedAuthority)
                .appendPath(deleteProfileEndpoint)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("qub_id", userSessionUuid)
                .appendQueryParameter("mobile", "true")
                .appendQueryParameter("theme", theme)
                .build()
        }

    /**
     * Mirrors buildLoginUri with the disconnect settings, but the fallback URI also carries the
     * logout callback and has no mobile or theme parameters.
     */
    fun buildSignupUri(userSessionUuid: String?): Uri =
        with(configService.searchConfig) {
            if (!disconnectUrl.isBlank()) {
                return Uri.parse(disconnectUrl).buildUpon()
                    .appendPath(disconnectEndpoint)
                    .appendQueryParameter(
                        configService.searchConfig.logoutQueryParam,
                        disconnectCallback
                    )
                    .build()
            }

            val parsedUri = Uri.parse(url)
            with(Uri.Builder().scheme(parsedUri.scheme).encodedAuthority(parsedUri.encodedAuthority)
                .appendPath(disconnectEndpoint)
                .appendQueryParameter(
                    configService.searchConfig.logoutQueryParam,
                    disconnectCallback
                )
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("qub_id", userSessionUuid)) {

                // identity_provider is appended only when configured; a blank value leaves the
                // builder unchanged.
                if (configService.searchConfig.identityProvider.isBlank()) {
                    this
                } else {
                    this.appendQueryParameter(
                        "identity_provider",
                        configService.searchConfig.identityProvider
                    )
                }
            }
                .build()
        }

    /**
     * Posts a client-credentials grant to guestTokenUrl and returns the raw response body text,
     * unparsed. It returns null without any request when the guest id, secret or URL is blank, and
     * null on any exception.
     */
    fun fetchClientToken(): String? {
        with(configService.searchConfig) {
            val guestClientId = guestClientId
            val guestSecret = guestClientSecret
            val guestUrl = guestTokenUrl
            val client = okHttpClient.newBuilder()

            return if (guestClientId.isBlank() || guestSecret.isBlank() || guestUrl.isBlank()) {
                null
            } else {
                val formBody = FormBody.Builder()
                    .add("grant_type", "client_credentials")
                    .add("client_id", guestClientId)
                    .add("client_secret", guestSecret)
                    .build()
                // The id:secret pair goes in the form body and also, Base64-encoded, in a Basic
                // header; NO_WRAP keeps line breaks out of the header.
                with(
                    Base64.encodeToString(
                        "$guestClientId:$guestSecret".toByteArray(),
                        Base64.NO_WRAP
                    )
                ) {
                    val request = Request.Builder().url(guestUrl)
                        .post(formBody)
                        .header("Authorization", "Basic $this")
                        .header("User-Agent", userAgentBuilder.build())
                        .build()
                    try {
                        // The body text is returned for any HTTP status; only a missing body
                        // yields null.
                        with(client.build().newCall(request).execute()) {
                            this.body?.let {
                                with(it) {
                                    this.string()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        loggerService.error(e, e.message ?: "")
                        null
                    }
                }
            }
        }
    }

    /**
     * No PKCE data is sent; failures map to null as in getAccessToken.
     */
    fun refreshAccessToken(refreshToken: String): OAuth2AccessToken? = try {
        oAuth20Service.refreshAccessToken(refreshToken)
    } catch (e: IOException) {
        logError(e)
        null
    } catch (e: InterruptedException) {
        logError(e)
        null
    } catch (e: ExecutionException) {
        logError(e)
        null
    }

    companion object {
    }
}

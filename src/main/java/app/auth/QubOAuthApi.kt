/*
 * Adapts ScribeJava's OAuth 2.0 API definition to the endpoints in a ConnectConfigDto, so an
 * OAuth20Service built from it sends authorization and token requests to the configured server.
 * Token responses are parsed as JSON, and createOAuthService binds the resulting service to this
 * API and to the user agent produced by userAgentBuilder.
 */
package app.auth

import app.config2.ConnectConfigDto
import com.github.scribejava.core.builder.api.DefaultApi20
import com.github.scribejava.core.extractors.OAuth2AccessTokenJsonExtractor
import com.github.scribejava.core.extractors.TokenExtractor
import com.github.scribejava.core.httpclient.HttpClient
import com.github.scribejava.core.httpclient.HttpClientConfig
import com.github.scribejava.core.model.OAuth2AccessToken
import com.github.scribejava.core.oauth.OAuth20Service
import network2.ValueBuilder

class QubOAuthApi(
    private val config: ConnectConfigDto,
    private val userAgentBuilder: ValueBuilder
) : DefaultApi20() {

    override fun getAccessTokenEndpoint(): String? {
        // The base url and the endpoint path are joined as they are, with no separator added, so
        // one of them must supply the slash between them.
        return config.url + config.tokenEndpoint
    }

    override fun getAuthorizationBaseUrl(): String? {
        return config.url + config.authEndpoint
    }

    override fun getAccessTokenExtractor(): TokenExtractor<OAuth2AccessToken> {
        return OAuth2AccessTokenJsonExtractor.instance()
    }

    fun createOAuthService(
        apiKey: String?,
        apiSecret: String?,
        callback: String?,
        defaultScope: String?,
        responseType: String?,
        userAgent: String?,
        httpClientConfig: HttpClientConfig?,
        httpClient: HttpClient?
    ): OAuth20Service {
        // The user agent given to the service is the value built by userAgentBuilder.
        return OAuth20Service(
            this, apiKey, apiSecret, callback, defaultScope, responseType, null, userAgentBuilder.build(), httpClientConfig, httpClient
        )
    }
}

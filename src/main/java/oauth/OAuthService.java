/*
 * Runs the OAuth 2.0 authorization-code flow against a DefaultApi20 provider. It builds the
 * authorization URL and exchanges a code or refresh token for an access token. All settings are
 * final fields set once by the constructor. getAccessToken and refreshAccessToken each build an
 * OAuthRequest and pass it to execute, which picks a body form, sends it and hands the response to
 * the API's token extractor. Closing the service closes its HTTP client.
 */
package oauth;

import com.github.scribejava.core.builder.api.DefaultApi20;
import com.github.scribejava.core.exceptions.OAuthException;
import com.github.scribejava.core.extractors.TokenExtractor;
import com.github.scribejava.core.httpclient.HttpClient;
import com.github.scribejava.core.httpclient.HttpClientConfig;
import com.github.scribejava.core.httpclient.HttpClientProvider;
import com.github.scribejava.core.httpclient.jdk.JDKHttpClient;
import com.github.scribejava.core.httpclient.jdk.JDKHttpClientConfig;
import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.pkce.PKCE;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutionException;

import text.StringBuilderUtils;

public final class OAuthService implements Closeable {
   // -- Fields --

   public final String apiKey;
   public final String apiSecret;
   public final String callbackUrl;
   /**
    * Chosen in the constructor; every request sent by execute goes through it, and close shuts it
    * down.
    */
   public final HttpClient httpClient;
   public final String responseType;
   public final String scope;
   public final DefaultApi20 api;
   /**
    * Passed as the first argument of every httpClient.execute call, before the headers.
    */
   public final String endpointUrl;

   // -- Constructor --
   public OAuthService(DefaultApi20 api, String apiKey, String apiSecret, String callbackUrl, String scope,
                       String responseType, String endpointUrl, HttpClientConfig httpClientConfig,
                       HttpClient httpClient) {
      this.apiKey = apiKey;
      this.apiSecret = apiSecret;
      this.callbackUrl = callbackUrl;
      this.endpointUrl = endpointUrl;

      // With neither a client nor a config, it falls back to the JDK client with its default config.
      if (httpClient == null && httpClientConfig == null) {
         this.httpClient = new JDKHttpClient(new JDKHttpClientConfig());
      } else if (httpClient == null) {
         HttpClient localHttpClient = null;
         final ServiceLoader<HttpClientProvider> httpClientFactories
                 = ServiceLoader.load(HttpClientProvider.class);
         for (HttpClientProvider factory : httpClientFactories) {
            // The first provider that can create a client for the config is used.
            localHttpClient = factory.createClient(httpClientConfig);
            if (localHttpClient != null) {
               break;
            }
         }
         this.httpClient = localHttpClient;
      } else {
         // A supplied client takes precedence, and any config is then ignored.
         this.httpClient = httpClient;
      }

      this.responseType = responseType;
      this.api = api;
      this.scope = scope;
   }

   // -- Public methods --

   /**
    * Returns the URL where users are redirected to authenticate the application.
    *
    * @param state any arbitrary string that will be returned by the provider.
    * @param additionalParams any additional GET params to add to the URL or
    * {@code null}.
    * @param pkce the PKCE code challenge and method to send, or {@code null} to send none.
    * @return the authorization URL
    */
   public final String getAuthorizationUrl(String state, Map<String, String> additionalParams,
                                           PKCE pkce) {
      final Map<String, String> pkceAdditionalParams;
      // The caller's map is copied rather than modified. The PKCE entries go in last, so they
      // override any caller keys named code_challenge or code_challenge_method.
      if (pkce != null) {
         if (additionalParams == null) {
            pkceAdditionalParams = new HashMap<>();
         } else {
            pkceAdditionalParams = new HashMap<>(additionalParams);
         }
         final HashMap<String, String> pkceParams = new HashMap<>();
         pkceParams.put("code_challenge", pkce.getCodeChallenge());
         pkceParams.put("code_challenge_method", pkce.getCodeChallengeMethod().name());
         pkceAdditionalParams.putAll(pkceParams);
      } else {
         // Without PKCE, the caller's map, null included, is passed through unchanged.
         pkceAdditionalParams = additionalParams;
      }

      return api.getAuthorizationUrl(responseType, apiKey, callbackUrl, scope, state, pkceAdditionalParams);
   }

   /**
    * Exchanges an authorization code for a token, with client credentials attached in whatever
    * form the API's client-authentication scheme uses. redirect_uri, scope and code_verifier are
    * sent only when they are non-null. For example, with no callback, scope or verifier, only code
    * and grant_type=authorization_code are added.
    */
   public final OAuth2AccessToken getAccessToken(String code, String pkceCodeVerifier)
           throws InterruptedException, ExecutionException, IOException {
      final DefaultApi20 oauthApi = api;
      final OAuthRequest request = new OAuthRequest(oauthApi.getAccessTokenVerb(), oauthApi.getAccessTokenEndpoint());
      oauthApi.getClientAuthentication().addClientAuthentication(request, apiKey, apiSecret);
      request.addParameter("code", code);
      if (callbackUrl != null) {
         request.addParameter("redirect_uri", callbackUrl);
      }
      if (scope != null) {
         request.addParameter("scope", scope);
      }
      request.addParameter("grant_type", "authorization_code");
      if (pkceCodeVerifier != null) {
         request.addParameter("code_verifier", pkceCodeVerifier);
      }
      return this.execute(request);
   }

   public final OAuth2AccessToken refreshAccessToken(String refreshToken)
           throws InterruptedException, ExecutionException, IOException {
      // A missing token is rejected before any request is built.
      if (refreshToken == null || refreshToken.isEmpty()) {
         throw new IllegalArgumentException("The refreshToken cannot be null or empty");
      }
      final DefaultApi20 oauthApi = api;
      // The refresh endpoint is used, and unlike the code exchange, no redirect_uri is sent.
      final OAuthRequest request = new OAuthRequest(oauthApi.getAccessTokenVerb(), oauthApi.getRefreshTokenEndpoint());
      oauthApi.getClientAuthentication().addClientAuthentication(request, apiKey, apiSecret);
      if (scope != null) {
         request.addParameter("scope", scope);
      }
      request.addParameter("refresh_token", refreshToken);
      request.addParameter("grant_type", "refresh_token");

      return this.execute(request);
   }

   /**
    * Sends a built token request and returns the token that the API's extractor parses from the
    * response. The body is chosen in order: file payload, then string payload, then a byte array,
    * falling back to the form-encoded body parameters.
    */
   public final OAuth2AccessToken execute(OAuthRequest request)
           throws InterruptedException, ExecutionException, IOException {
      final TokenExtractor<OAuth2AccessToken> converter = api.getAccessTokenExtractor();
      Response future;
      if (request.getFilePayload() != null) {
         future = httpClient.execute(endpointUrl, request.getHeaders(), request.getVerb(),
                 request.getQueryStringParams().appendTo(request.getUrl()), request.getFilePayload());
      } else if (request.getStringPayload() != null) {
         future = httpClient.execute(endpointUrl, request.getHeaders(), request.getVerb(),
                 request.getQueryStringParams().appendTo(request.getUrl()), request.getStringPayload());
      } else {
         StringBuilderUtils.validate(request.getMultipartPayload());
         // Query-string parameters are appended to the URL in every branch, while body parameters
         // go only into the form body.
         final String completeUrl = request.getQueryStringParams().appendTo(request.getUrl());
         byte[] bytes = request.getByteArrayPayload();
         if (bytes == null) {
            final String body = request.getBodyParams().asFormUrlEncodedString();
            // The platform default charset is used when the request sets none. An unknown charset
            // name becomes an OAuthException that carries the original error.
            final String charset = request.getCharset() == null ? Charset.defaultCharset().name() : request.getCharset();
            try {
               bytes = body.getBytes(charset);
            } catch (UnsupportedEncodingException uee) {
               throw new OAuthException("Unsupported Charset: " + charset, uee);
            }
         }

         future = httpClient.execute(endpointUrl, request.getHeaders(), request.getVerb(),
                 completeUrl, bytes);
      }
      return converter.extract(future);
   }

   /**
    * Lets the service sit in try-with-resources; closing it is the same as calling closeClient.
    */
   @Override
   public final void close() throws IOException {
      closeClient();
   }

   /**
    * Closes the underlying HTTP client.
    *
    * @throws IOException if there is an error closing the client.
    */
   public final void closeClient() throws IOException {
      // This closes the client even when it was passed into the constructor, so other code sharing
      // that client loses it too.
      httpClient.close();
   }
}

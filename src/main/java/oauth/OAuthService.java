package oauth;

import androidx.leanback.widget.h0_2;
import androidx.media3.extractor.text.cea.j_2;

import com.github.scribejava.core.pkce.PKCE;
import com.github.scribejava.core.httpclient.jdk.c_2;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.pkce.PKCECodeChallengeMethod;

import errors.AuthException;

import extract.TokenResultExtractor;

import http.HttpExecutor;
import http.HttpExecutorConfig;
import http.HttpExecutorProvider;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import provider.AuthProvider;

import token.TokenRequest;
import token.TokenResult;

import text.StringBuilderUtils;

/**
 * Closing the service closes its HTTP client.
 */
public final class OAuthService implements Closeable {
   // -- Fields --

   public final String apiKey;
   public final String apiSecret;
   public final String callbackUrl;
   public final HttpExecutor httpClient;
   public final String responseType;
   public final String scope;
   public final AuthProvider api;
   public final String endpointUrl;

   // -- Constructor --
   public OAuthService(AuthProvider api, String apiKey, String apiSecret, String callbackUrl, String scope,
                       String responseType, String endpointUrl, HttpExecutorConfig httpClientConfig,
                       HttpExecutor httpClient) {
      this.apiKey = apiKey;
      this.apiSecret = apiSecret;
      this.callbackUrl = callbackUrl;
      this.endpointUrl = endpointUrl;

      // With neither a client nor a config, it falls back to b_2 built on c_2.
      if (httpClient == null && httpClientConfig == null) {
         this.httpClient = new com.github.scribejava.core.httpclient.jdk.b_2(new c_2());
      } else if (httpClient == null) {
         // If no provider on the classpath returns a client for the config, httpClient is left
         // null.
         HttpExecutor localHttpClient = null;
         final ServiceLoader<HttpExecutorProvider> httpClientFactories
                 = ServiceLoader.load(HttpExecutorProvider.class);
         for (HttpExecutorProvider factory : httpClientFactories) {
            // The first provider that can create a client for the config is used.
            localHttpClient = factory.createExecutor(httpClientConfig);
            if (localHttpClient != null) {
               break;
            }
         }
         this.httpClient = localHttpClient;
      } else {
         // A client passed in explicitly wins, and httpClientConfig is then ignored.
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
      // The caller's map is copied rather than changed. PKCE entries are added last, so they
      // replace any code_challenge or code_challenge_method keys the caller passed.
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
         // Without PKCE the caller's map, which may be null, is passed through unchanged.
         pkceAdditionalParams = additionalParams;
      }

      return api.getAuthorizationUrl(responseType, apiKey, callbackUrl, scope, state, pkceAdditionalParams);
   }

   public final TokenResult getAccessToken(String code, String pkceCodeVerifier) {
      final AuthProvider oauthApi = api;
      final TokenRequest request = new TokenRequest(oauthApi.getAccessTokenVerb(), oauthApi.getAccessTokenEndpoint());
      // Client credentials are attached before the form parameters.
      oauthApi.getClientAuthentication().addClientAuthentication(request, apiKey, apiSecret);
      request.addParameter("code", code);
      // redirect_uri and scope are sent only when configured.
      if (callbackUrl != null) {
         request.addParameter("redirect_uri", callbackUrl);
      }
      if (scope != null) {
         request.addParameter("scope", scope);
      }
      request.addParameter("grant_type", "authorization_code");
      // Sent only when PKCE was used. The verifier must match the challenge sent in the
      // authorization URL.
      if (pkceCodeVerifier != null) {
         request.addParameter("code_verifier", pkceCodeVerifier);
      }
      return this.execute(request);
   }

   public final TokenResult refreshAccessToken(String refreshToken) {
      // Rejects null or empty input before any request is built.
      if (refreshToken == null || refreshToken.isEmpty()) {
         throw new IllegalArgumentException("The refreshToken cannot be null or empty");
      }
      final AuthProvider oauthApi = api;
      final TokenRequest request = new TokenRequest(oauthApi.getAccessTokenVerb(), oauthApi.getRefreshTokenEndpoint());
      oauthApi.getClientAuthentication().addClientAuthentication(request, apiKey, apiSecret);
      if (scope != null) {
         request.addParameter("scope", scope);
      }
      request.addParameter("refresh_token", refreshToken);
      request.addParameter("grant_type", "refresh_token");

      return this.execute(request);
   }

   public final TokenResult execute(TokenRequest request) {
      final TokenResultExtractor<TokenResult> converter = api.getTokenExtractor();
      h0_2 future;
      // The payload kinds are checked in a fixed order: file, then string, then raw bytes or form
      // body.
      if (request.filePayload != null) {
         // The complete URL is built, though the file request does not take it.
         ((j_2) request.querystringParams).j(request.url);
         future = httpClient.executeFile();
      } else if (request.stringPayload != null) {
         future = httpClient.executeString(endpointUrl, (Map) request.headers, (Verb) request.verb,
                 ((j_2) request.querystringParams).j(request.url), (String) (Object) request.stringPayload);
      } else {
         StringBuilderUtils.validate(request.multipartPayload);
         final String completeUrl = ((j_2) request.querystringParams).j(request.url);
         // A raw byte payload takes precedence over the body parameters.
         byte[] bytes = (byte[]) request.byteArrayPayload;
         if (bytes == null) {
            final String body = ((j_2) request.bodyParams).l();
            // An unset charset falls back to the platform default.
            final String charset = request.charset == null ? Charset.defaultCharset().name() : request.charset;
            try {
               bytes = body.getBytes(charset);
            } catch (UnsupportedEncodingException uee) {
               // An unknown charset name surfaces as AuthException rather than a checked
               // exception.
               throw new AuthException("Unsupported Charset: " + charset, uee);
            }
         }

         future = httpClient.executeBytes(endpointUrl, (Map) request.headers, (Verb) request.verb,
                 completeUrl, bytes);
      }
      return converter.extract(future);
   }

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
      // This closes httpClient even when the caller supplied it.
      httpClient.close();
   }
}

/*
 * Builds Retrofit clients for several backend services, each on its own OkHttpClient whose base
 * URL, call timeout and optional auth header come from one section of configService. Each property
 * reads its config section when accessed and passes the URL, a timeout and an optional header
 * interceptor into buildRetrofit, which assembles the client. The companion's disk cache is the
 * only state shared across instances; everything else is rebuilt on each access.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Every Retrofit property below is a getter, so each access builds a new OkHttpClient and
 * Retrofit; all of them, from every provider, share one Cache. Callers that want one shared
 * client must keep the result.
 */
class RetrofitProvider2(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val configService: AppConfigProvider,
    private val tokenAuthenticator: Authenticator,
    private val qubExpiredTokenInterceptor: Interceptor,
    private val apiKeyInterceptor: Interceptor? = null,
    private val accountProfileIdInterceptor: Interceptor? = null,
    private val withoutAdUserInterceptor: Interceptor? = null,
    private val moshiBuilder: AdapterBuilder,
    private val userAgentBuilder: ValueBuilder,
    private val connectionUtils: ConnectivityChecker,
    private val platformName: String = "ANDROID",
) {

    /**
     * Holds the lazily created disk cache for the life of the process, so the first caller's
     * context and size fix its directory and limit.
     */
    companion object {
        // One Cache for every provider: the call sites each build their own RetrofitProvider2.
        private var sharedCache: Cache? = null

        /**
         * Synchronized so two threads creating clients at once cannot both see null and open two
         * Cache objects over the same cacheDir.
         */
        @Synchronized
        private fun obtainCache(context: Context, maxSize: Long): Cache =
            sharedCache ?: Cache(directory = context.cacheDir, maxSize = maxSize).also { sharedCache = it }
    }

    /**
     * timeoutInSeconds bounds the whole call, and cdsHeaderInterceptor lets each property attach
     * its own auth header.
     */
    fun buildRetrofit(
        baseUrl: String,
        timeoutInSeconds: Long = 30,
        cdsHeaderInterceptor: Interceptor? = null,
    ): Retrofit {

        // 10 * 1024 * 1024 = 10,485,760 bytes; only the first call's size counts, because later
        // calls reuse the existing cache.
        val cacheSize: Long = 10 * 1024 * 1024 // 10 MiB

        val cache = obtainCache(context, cacheSize)

        // Application interceptors run in the order they are added, so the connectivity check runs
        // before the token interceptor and before any header interceptors added below.
        val okHttpClientBuilder =
            OkHttpClient()
                .newBuilder()
                .cache(cache = cache)
                .callTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .authenticator(tokenAuthenticator)
                .addInterceptor(
                    NetworkConnectivityInterceptor(
                        connectivityManager,
                        configService,
                        connectionUtils,
                        platformName,
                    ),
                )
                .addInterceptor(interceptor = qubExpiredTokenInterceptor)
                .addNetworkInterceptor(
                    Interceptor { chain ->
                        val request = chain.request()
                            .newBuilder()
                            .header("User-Agent", userAgentBuilder.build())
                            .build()
                        // As a network interceptor, this rebuilds the User-Agent for each request
                        // that reaches the network, including one re-sent after the authenticator.
                        // It does not run for responses served from the cache.
                        chain.proceed(request)
                    },
                )

        // Optional interceptors are appended after the fixed ones; a null argument or constructor
        // value leaves that step out.
        cdsHeaderInterceptor?.let { okHttpClientBuilder.addInterceptor(it) }

        apiKeyInterceptor?.let { okHttpClientBuilder.addInterceptor(it) }

        accountProfileIdInterceptor?.let {
            okHttpClientBuilder.addInterceptor(it)
        }

        withoutAdUserInterceptor?.let {
            okHttpClientBuilder.addInterceptor(it)
        }
        // moshiBuilder.build() runs again for every Retrofit, so each client gets its own
        // converter instance.
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    moshiBuilder.build(),
                ),
            ).build()
    }

    val legacyRetrofit: Retrofit
        get() {
            // The config is read on each access, so a changed navigationConfig takes effect on the
            // next access. The lambda keeps this config object and reads its apiKey on every
            // request.
            val cdsConfig = configService.navigationConfig
            return buildRetrofit(
                cdsConfig.url,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("x-api-key", cdsConfig.apiKey).build())
                },
            )
        }

    val primaryRetrofit: Retrofit
        get() {
            // Same shape as legacyRetrofit but uses menuConfig, with the default 30-second
            // timeout.
            val cdsConfig = configService.menuConfig
            return buildRetrofit(
                cdsConfig.url,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("x-api-key", cdsConfig.apiKey).build())
                },
            )
        }

    /**
     * No call timeout
     */
    val secondaryRetrofit: Retrofit
        get() {
            // Passing 0 disables OkHttp's call timeout, so these calls are bounded only by the
            // connect, read and write timeouts.
            val cdsConfig = configService.playbackConfig
            return buildRetrofit(
                cdsConfig.url,
                timeoutInSeconds = 0,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("x-api-key", cdsConfig.apiKey).build())
                },
            )
        }

    /**
     * No call timeout
     */
    val instantRetrofit: Retrofit
        get() {
            // No header interceptor is added, so only the fixed and constructor-supplied
            // interceptors apply to progressServiceUrl.
            val cdsConfig = configService.streamConfig
            return buildRetrofit(
                baseUrl = cdsConfig.progressServiceUrl,
                timeoutInSeconds = 0,
            )
        }

    /**
     * 2 second call timeout
     */
    val pollingRetrofit: Retrofit
        get() {
            // Same base URL as instantRetrofit, but 2 seconds must cover connecting, sending,
            // server time and reading the whole body.
            val cdsConfig = configService.streamConfig

            return buildRetrofit(
                baseUrl = cdsConfig.progressServiceUrl,
                timeoutInSeconds = 2,
            )
        }

    /**
     * 30 second call timeout
     */
    val defaultRetrofit: Retrofit
        get() {
            // defaultRetrofit and shortTimeoutRetrofit differ only in timeout, 30 versus 10
            // seconds; both send promoConfig's apiKey as x-api-key.
            val qubMobileConfigDto = configService.promoConfig
            return buildRetrofit(
                baseUrl = qubMobileConfigDto.url,
                timeoutInSeconds = 30,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("x-api-key", qubMobileConfigDto.apiKey).build())
                },
            )
        }

    /**
     * 10 second call timeout
     */
    val shortTimeoutRetrofit: Retrofit
        get() {
            val qubMobileConfigDto = configService.promoConfig
            return buildRetrofit(
                baseUrl = qubMobileConfigDto.url,
                timeoutInSeconds = 10,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("x-api-key", qubMobileConfigDto.apiKey).build())
                },
            )
        }

    /**
     * 30 second call timeout
     */
    val accountRetrofit: Retrofit
        get() {
            // Omitting timeoutInSeconds falls back to the 30-second default, and no per-service
            // header is added.
            val cdsConfig = configService.homeConfig

            return buildRetrofit(
                baseUrl = cdsConfig.url,
            )
        }

    /**
     * No call timeout
     */
    val anonymousRetrofit: Retrofit
        get() {
            // Uses libraryServiceUrl rather than progressServiceUrl from the same streamConfig
            // section.
            val cdsConfig = configService.streamConfig

            return buildRetrofit(
                baseUrl = cdsConfig.libraryServiceUrl,
                timeoutInSeconds = 0,
            )
        }

    val authorizedRetrofit: Retrofit
        get() {
            // Sends optableApiKey as the whole Authorization value; no scheme prefix is added
            // here.
            val analyticsConfig = configService.themeConfig
            return buildRetrofit(
                baseUrl = analyticsConfig.optableHost,
                cdsHeaderInterceptor =
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", analyticsConfig.optableApiKey).build())
                },
            )
        }

    /**
     * The getters from here on pass only a base URL, so they get the 30-second timeout and no
     * per-service header.
     */
    val searchRetrofit: Retrofit
        get() = buildRetrofit(configService.settingsConfig.url)

    val catalogRetrofit: Retrofit
        get() = buildRetrofit(configService.accountConfig.url)

    val recommendationRetrofit: Retrofit
        get() = buildRetrofit(configService.playbackAdConfig.url)

    val playbackRetrofit: Retrofit
        get() = buildRetrofit(configService.imageConfig.url)

    val profileRetrofit: Retrofit
        get() = buildRetrofit(configService.downloadConfig.url)
}

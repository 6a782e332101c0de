/*
 * Resolves networking dependencies from the Koin scope and builds a RetrofitProvider2 from them.
 * It then returns an AccountProfileApi created from that provider's secondaryRetrofit instance.
 * Both interceptors, the Moshi adapter builder and the platform header name are fetched by named
 * qualifier, while the rest resolve by type.
 */
package app.di

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.userapi.AccountProfileApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Every invocation constructs a fresh RetrofitProvider2 and keeps only the generated API. All
 * lookups run before construction, so a missing binding fails before any client is built. The two
 * Interceptor lookups differ only by qualifier, so swapping the names would swap token and API-key
 * handling.
 */
val NetworkClientDefinition = { scope: Scope, _: ParametersHolder ->
    val context = scope.androidContext()
    val connectivityManager = scope.get<ConnectivityManager>()
    val featureFlagsProvider = scope.get<AppConfigProvider>()
    val networkAuthenticator = scope.get<Authenticator>()
    val authenticationInterceptor = scope.get<Interceptor>(named("TOKEN_INTERCEPTOR"))
    val apiKeyInterceptor = scope.get<Interceptor>(named("APIKEY_INTERCEPTOR"))
    val moshiAdapterBuilder = scope.get<AdapterBuilder>(named("QUB_NETWORK_MOSHI"))
    val userAgentBuilder = scope.get<ValueBuilder>()
    val connectivityChecker = scope.get<ConnectivityChecker>()
    val platformName = scope.get<String>(named("PLATFORM_HEADER_NAME"))
    RetrofitProvider2(
        context = context,
        connectivityManager = connectivityManager,
        configService = featureFlagsProvider,
        tokenAuthenticator = networkAuthenticator,
        qubExpiredTokenInterceptor = authenticationInterceptor,
        apiKeyInterceptor = apiKeyInterceptor,
        moshiBuilder = moshiAdapterBuilder,
        userAgentBuilder = userAgentBuilder,
        connectionUtils = connectivityChecker,
        platformName = platformName
    )
        .secondaryRetrofit
        .create(AccountProfileApi::class.java)
}

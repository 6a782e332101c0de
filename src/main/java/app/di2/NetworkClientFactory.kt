/*
 * Koin definition that builds a RegionApi client. It gathers the Android context and the
 * networking pieces from the scope, passes them to a new RetrofitProvider2, and creates the API
 * from that provider's playback Retrofit instance, so each invocation builds a fresh provider.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.userapi.RegionApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NetworkClientFactory : Function2<Scope, ParametersHolder, RegionApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegionApi {
        val context = scope.androidContext()
        val connectivityManager = scope.get<ConnectivityManager>()
        val configProvider = scope.get<AppConfigProvider>()
        val authenticator = scope.get<Authenticator>()
        // The two Interceptor bindings differ only by their named qualifiers, so swapping the
        // names would swap their positions in the constructor call below.
        val tokenInterceptor = scope.get<Interceptor>(qualifier = named("TOKEN_INTERCEPTOR"))
        val apiKeyInterceptor = scope.get<Interceptor>(qualifier = named("APIKEY_INTERCEPTOR"))
        // Qualified because this package defines several AdapterBuilder bindings.
        val moshiBuilder = scope.get<AdapterBuilder>(qualifier = named("QUB_NETWORK_MOSHI"))
        val valueBuilder = scope.get<ValueBuilder>()
        val networkStatus = scope.get<ConnectivityChecker>()
        // This String is resolved by its qualifier, and PlatformInfoFactory asks for a differently
        // named String.
        val platformName = scope.get<String>(qualifier = named("PLATFORM_HEADER_NAME"))
        // The two parameters after the interceptors keep their default values
        val provider = RetrofitProvider2(
            context,
            connectivityManager,
            configProvider,
            authenticator,
            tokenInterceptor,
            apiKeyInterceptor,
            moshiBuilder = moshiBuilder,
            userAgentBuilder = valueBuilder,
            connectionUtils = networkStatus,
            platformName = platformName
        )
        // Retrofit.create generates a RegionApi implementation from the interface's annotations,
        // using only the provider's playback Retrofit.
        return provider.playbackRetrofit.create(RegionApi::class.java)
    }
}

/*
 * Creates a Retrofit-backed ScheduleApi from RetrofitProvider2's primaryRetrofit. It first
 * resolves the Android context, connectivity, configuration, authenticator, token interceptor,
 * JSON builder, user agent builder, connectivity checker and platform name from the scope. All
 * lookups run before RetrofitProvider2 is constructed, so an unregistered dependency fails before
 * any Retrofit instance exists.
 */
package app.di2

import android.net.ConnectivityManager
import api.content.ScheduleApi
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext

internal object ChannelScheduleApiProvider : (Scope, ParametersHolder) -> ScheduleApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleApi {
        val context = scope.androidContext()
        val connectivityManager = scope.get<ConnectivityManager>(qualifier = null, clazz = ConnectivityManager::class)
        val configProvider = scope.get<AppConfigProvider>(qualifier = null, clazz = AppConfigProvider::class)
        val authenticator = scope.get<Authenticator>(qualifier = null, clazz = Authenticator::class)
        // The interceptor is fetched by the TOKEN_INTERCEPTOR name, and an unqualified Interceptor
        // definition would not match this lookup.
        val tokenInterceptor = scope.get<Interceptor>(
            qualifier = named("TOKEN_INTERCEPTOR"),
            clazz = Interceptor::class
        )
        // This builder uses a schedule-specific qualifier, while NetworkMoshiClientProvider asks
        // for QUB_NETWORK_MOSHI and SingleNetworkClientProvider asks for SIMPLE_MOSHI, so each can
        // receive a separately registered AdapterBuilder.
        val moshi = scope.get<AdapterBuilder>(
            qualifier = named("QUB_NETWORK_CHANNEL_SCHEDULE_MOSHI"),
            clazz = AdapterBuilder::class
        )
        val moshiConverterFactory = scope.get<ValueBuilder>(qualifier = null, clazz = ValueBuilder::class)
        val connectivityChecker = scope.get<ConnectivityChecker>(qualifier = null, clazz = ConnectivityChecker::class)
        // The platform name is a plain String, so only the PLATFORM_HEADER_NAME qualifier tells it
        // apart from any other String definition.
        val platformType =
            scope.get<String>(qualifier = named("PLATFORM_HEADER_NAME"), clazz = String::class)
        // Unlike SingleNetworkClientProvider, this call does not pass apiKeyInterceptor or
        // accountProfileIdInterceptor.
        val retrofitProvider = RetrofitProvider2(
            context = context, connectivityManager = connectivityManager,
            configService = configProvider, tokenAuthenticator = authenticator,
            qubExpiredTokenInterceptor = tokenInterceptor, moshiBuilder = moshi,
            userAgentBuilder = moshiConverterFactory,
            connectionUtils = connectivityChecker, platformName = platformType
        )
        // A fresh RetrofitProvider2 is built per invocation. This provider uses primaryRetrofit,
        // whereas NetworkMoshiClientProvider uses authorizedRetrofit and
        // SingleNetworkClientProvider uses anonymousRetrofit.
        return retrofitProvider.primaryRetrofit.create(ScheduleApi::class.java)
    }
}

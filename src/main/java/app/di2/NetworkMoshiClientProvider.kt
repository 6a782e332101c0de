/*
 * Creates the TargetingApi through RetrofitProvider2's authorizedRetrofit after resolving the same
 * kinds of network dependencies that ChannelScheduleApiProvider uses. It differs from that
 * provider only in asking for the QUB_NETWORK_MOSHI builder and in choosing authorizedRetrofit
 * instead of primaryRetrofit.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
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
import targeting.TargetingApi
import org.koin.android.ext.koin.androidContext

/**
 * Singleton provider of the targeting API, created from the authorized Retrofit instance.
 */
internal object NetworkMoshiClientProvider : (Scope, ParametersHolder) -> TargetingApi {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TargetingApi {
    val context: Context = scope.androidContext()
    val connectivityManager: ConnectivityManager = scope.get(qualifier=null,
        clazz=ConnectivityManager::class)
    val configProvider: AppConfigProvider =
        scope.get(qualifier=null,
        clazz=AppConfigProvider::class)
    val authenticator: Authenticator = scope.get(qualifier=null,
        clazz=Authenticator::class)
    // Only the TOKEN_INTERCEPTOR is passed on. The API key and account profile interceptors that
    // SingleNetworkClientProvider adds are not given to this RetrofitProvider2.
    val tokenInterceptor: Interceptor = scope.get(qualifier=named("TOKEN_INTERCEPTOR"),
        clazz=Interceptor::class)
    // QUB_NETWORK_MOSHI selects a different AdapterBuilder definition than the schedule and
    // anonymous providers request, so changing this qualifier changes only the builder this
    // provider receives.
    val moshi: AdapterBuilder = scope.get(qualifier=named("QUB_NETWORK_MOSHI"),
        clazz=AdapterBuilder::class)
    val moshiConverterFactory: ValueBuilder = scope.get(qualifier=null,
        clazz=ValueBuilder::class)
    val connectivityChecker: ConnectivityChecker = scope.get(qualifier=null,
        clazz=ConnectivityChecker::class)
    // The platform name is resolved as a String under PLATFORM_HEADER_NAME, and a String
    // registered without that qualifier would not be found.
    val platformType: String = scope.get(qualifier=named("PLATFORM_HEADER_NAME"), clazz=String::class)
    // A new RetrofitProvider2 is constructed on each invocation, and only its authorizedRetrofit
    // is used to create the TargetingApi proxy.
    return RetrofitProvider2(context=context, connectivityManager=connectivityManager,
        configService=configProvider, tokenAuthenticator=authenticator,
        qubExpiredTokenInterceptor=tokenInterceptor, moshiBuilder=moshi, userAgentBuilder=moshiConverterFactory,
        connectionUtils=connectivityChecker, platformName=platformType).authorizedRetrofit.create(TargetingApi::class.java)
  }
}

/*
 * Creates the QubService through RetrofitProvider2's anonymousRetrofit, resolving the same network
 * dependencies as the other Retrofit-based providers plus two extra named interceptors. Unlike
 * ChannelScheduleApiProvider and NetworkMoshiClientProvider, it passes apiKeyInterceptor and
 * accountProfileIdInterceptor, and it asks for the SIMPLE_MOSHI builder.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import service.QubService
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

/**
 * Singleton provider of the anonymous API, created from the anonymous Retrofit instance.
 */
internal object SingleNetworkClientProvider : (Scope, ParametersHolder) -> QubService {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QubService {
    val context: Context = scope.androidContext()
    val connectivityManager: ConnectivityManager = scope.get(qualifier=null,
        clazz=ConnectivityManager::class)
    val configProvider: AppConfigProvider =
        scope.get(qualifier=null,
        clazz=AppConfigProvider::class)
    val authenticator: Authenticator = scope.get(qualifier=null,
        clazz=Authenticator::class)
    val tokenInterceptor: Interceptor = scope.get(qualifier=named("TOKEN_INTERCEPTOR"),
        clazz=Interceptor::class)
    // Three distinct Interceptor definitions are needed here, each told apart only by its
    // qualifier. An unregistered name makes get throw before RetrofitProvider2 is built.
    val apiKeyInterceptor: Interceptor = scope.get(qualifier=named("APIKEY_INTERCEPTOR"),
        clazz=Interceptor::class)
    val profileInterceptor: Interceptor = scope.get(qualifier=named("ACCOUNT_PROFILE_ID_INTERCEPTOR"),
        clazz=Interceptor::class)
    // SIMPLE_MOSHI differs from the QUB_NETWORK_MOSHI and channel-schedule builders that the other
    // Retrofit providers request.
    val moshi: AdapterBuilder = scope.get(qualifier=named("SIMPLE_MOSHI"),
        clazz=AdapterBuilder::class)
    val moshiConverterFactory: ValueBuilder = scope.get(qualifier=null,
        clazz=ValueBuilder::class)
    val connectivityChecker: ConnectivityChecker = scope.get(qualifier=null,
        clazz=ConnectivityChecker::class)
    val platformType: String = scope.get(qualifier=named("PLATFORM_HEADER_NAME"), clazz=String::class)
    // RetrofitProvider2 receives the authenticator and all three interceptors, but only
    // anonymousRetrofit is used. Which of them take effect on that instance is decided inside
    // RetrofitProvider2.
    return RetrofitProvider2(context=context, connectivityManager=connectivityManager,
        configService=configProvider, tokenAuthenticator=authenticator,
        qubExpiredTokenInterceptor=tokenInterceptor, apiKeyInterceptor=apiKeyInterceptor,
        accountProfileIdInterceptor=profileInterceptor, moshiBuilder=moshi,
        userAgentBuilder=moshiConverterFactory, connectionUtils=connectivityChecker,
        platformName=platformType).anonymousRetrofit.create(QubService::class.java)
  }
}

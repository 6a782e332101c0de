/*
 * Koin definition function that produces the UserStatusApi Retrofit interface. It gathers the
 * Android context, the network, config and auth collaborators, and two interceptors and builders
 * picked by string qualifiers. It hands them to a freshly constructed RetrofitProvider2 and then
 * creates the API from that provider's profileRetrofit.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.userapi.UserStatusApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainApiServiceSingleton : Function2<Scope, ParametersHolder, UserStatusApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserStatusApi {
    // androidContext() needs an Android context to have been registered at Koin start-up;
    // otherwise resolution fails.
    val context: Context = scope.androidContext()
    val connectivityManager: ConnectivityManager = scope.get()
    val appConfigProvider: AppConfigProvider = scope.get()
    val authenticator: Authenticator = scope.get()
    val tokenInterceptor: Interceptor =
      scope.get(named("TOKEN_INTERCEPTOR"), null)
    val apiKeyInterceptor: Interceptor =
      scope.get(named("APIKEY_INTERCEPTOR"), null)
    val adapterBuilder: AdapterBuilder =
      scope.get(named("QUB_NETWORK_MOSHI"), null)
    val valueBuilder: ValueBuilder = scope.get()
    val connectivityChecker: ConnectivityChecker = scope.get()
    val platformName: String = scope.get(named("PLATFORM_HEADER_NAME"), null)
    // The API key interceptor fills the sixth positional slot. The remaining arguments are passed
    // by name, so their order here need not match the constructor's.
    return RetrofitProvider2(
      context,
      connectivityManager,
      appConfigProvider,
      authenticator,
      tokenInterceptor,
      apiKeyInterceptor,
      moshiBuilder = adapterBuilder,
      userAgentBuilder = valueBuilder,
      connectionUtils = connectivityChecker,
      platformName = platformName
    ).profileRetrofit.create(UserStatusApi::class.java)
  }
}

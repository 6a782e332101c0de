/*
 * Koin definition function that produces the SearchApi Retrofit interface. It resolves the Android
 * context, the connectivity, config and auth objects, the token and account-profile-id
 * interceptors, the QUB_SEARCH_MOSHI adapter builder and the platform header name. It passes them
 * to a new RetrofitProvider2 and creates SearchApi from its legacyRetrofit.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import search.SearchApi

internal object SearchApiSingleton : Function2<Scope, ParametersHolder, SearchApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchApi {
    val context: Context = scope.androidContext()
    val connectivityManager: ConnectivityManager = scope.get()
    val appConfigProvider: AppConfigProvider = scope.get()
    val authenticator: Authenticator = scope.get()
    val tokenInterceptor: Interceptor =
      scope.get(named("TOKEN_INTERCEPTOR"), null)
    val accountProfileIdInterceptor: Interceptor =
      scope.get(named("ACCOUNT_PROFILE_ID_INTERCEPTOR"), null)
    val adapterBuilder: AdapterBuilder =
      scope.get(named("QUB_SEARCH_MOSHI"), null)
    val valueBuilder: ValueBuilder = scope.get()
    val connectivityChecker: ConnectivityChecker = scope.get()
    val platformName: String = scope.get(named("PLATFORM_HEADER_NAME"), null)
    // Only five arguments are positional, and the account profile id interceptor is passed by
    // name. Any parameter skipped between them therefore receives no value here and must take its
    // default.
    return RetrofitProvider2(
      context,
      connectivityManager,
      appConfigProvider,
      authenticator,
      tokenInterceptor,
      accountProfileIdInterceptor = accountProfileIdInterceptor,
      moshiBuilder = adapterBuilder,
      userAgentBuilder = valueBuilder,
      connectionUtils = connectivityChecker,
      platformName = platformName
    ).legacyRetrofit.create(SearchApi::class.java)
  }
}

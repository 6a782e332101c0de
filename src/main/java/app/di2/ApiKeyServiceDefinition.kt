/*
 * Builds the WidgetApi Retrofit client for Koin. The lambda resolves the Android context,
 * connectivity services, config, authenticator, two named interceptors, a JSON adapter builder,
 * the user-agent builder and the platform header name from the scope. It passes them to a new
 * RetrofitProvider2 and asks that provider's catalogRetrofit for a WidgetApi proxy. Its
 * interceptor set is token plus API key, not the account-profile and without-ad pair used by the
 * other Retrofit definitions.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.network.widget.WidgetApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val ApiKeyServiceDefinition: Function2<Scope, ParametersHolder, WidgetApi> = { scope, _ ->
    val context  = scope.androidContext()
    val connectivityManager = scope.get<ConnectivityManager>( clazz = ConnectivityManager::class)
    val appConfigProvider  = scope.get<AppConfigProvider>( clazz = AppConfigProvider::class)
    val authenticator  = scope.get<Authenticator>( clazz = Authenticator::class)
    val tokenInterceptor  = scope.get<Interceptor>( qualifier = named("TOKEN_INTERCEPTOR"), clazz = Interceptor::class)
    val key  = scope.get<Interceptor>( qualifier = named("APIKEY_INTERCEPTOR"), clazz = Interceptor::class)
    val smartUrlProvider  = scope.get<AdapterBuilder>( qualifier = named("SIMPLE_MOSHI"), clazz = AdapterBuilder::class)
    val valueBuilder  = scope.get<ValueBuilder>( clazz = ValueBuilder::class)
    val connectivityChecker = scope.get<ConnectivityChecker>(clazz = ConnectivityChecker::class)
    val platformHeaderName  = scope.get<String>( qualifier = named("PLATFORM_HEADER_NAME"), clazz = String::class)

    val provider = RetrofitProvider2(
        context                      = context,
        connectivityManager          = connectivityManager,
        configService            = appConfigProvider,
        tokenAuthenticator                = authenticator,
        qubExpiredTokenInterceptor             = tokenInterceptor,
        apiKeyInterceptor = key,
        moshiBuilder                    = smartUrlProvider,
        userAgentBuilder                 = valueBuilder,
        connectionUtils         = connectivityChecker,
        platformName        = platformHeaderName
    )
    provider.catalogRetrofit.create(WidgetApi::class.java)
}

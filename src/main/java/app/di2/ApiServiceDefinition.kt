/*
 * Builds the ServiceApiClient Retrofit interface for Koin. invoke resolves network collaborators
 * from the scope, passes them by name to a new RetrofitProvider2, and creates the interface from
 * that provider's instantRetrofit. Each call to invoke constructs its own RetrofitProvider2.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import api.ServiceApiClient
import kotlin.jvm.internal.Lambda
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// ApiServiceDefinition — single creating ServiceApiClient from the instant Retrofit of RetrofitProvider2.
internal object ApiServiceDefinition : Lambda<ServiceApiClient>(2), Function2<Scope, ParametersHolder, ServiceApiClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ServiceApiClient {
        // The interceptors passed here are token, account-profile-id and API-key, with the
        // SIMPLE_MOSHI adapter builder. Each named qualifier must match a definition in the scope,
        // or Koin's get throws and invoke fails.
        val provider = RetrofitProvider2(
            context = p1.androidContext(),
            connectivityManager = p1.get<ConnectivityManager>(),
            configService = p1.get<AppConfigProvider>(),
            tokenAuthenticator = p1.get<Authenticator>(),
            qubExpiredTokenInterceptor = p1.get<Interceptor>(named("TOKEN_INTERCEPTOR")),
            accountProfileIdInterceptor = p1.get<Interceptor>(named("ACCOUNT_PROFILE_ID_INTERCEPTOR")),
            apiKeyInterceptor = p1.get<Interceptor>(named("APIKEY_INTERCEPTOR")),
            moshiBuilder = p1.get<AdapterBuilder>(named("SIMPLE_MOSHI")),
            userAgentBuilder = p1.get<ValueBuilder>(),
            connectionUtils = p1.get<ConnectivityChecker>(),
            platformName = p1.get<String>(named("PLATFORM_HEADER_NAME"))
        )
        // Of the provider's Retrofit clients, this definition reads instantRetrofit. The sibling
        // definitions read defaultRetrofit and accountRetrofit instead, so swapping the property
        // changes which client serves ServiceApiClient.
        return provider.instantRetrofit.create(ServiceApiClient::class.java)
    }
}

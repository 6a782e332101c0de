/*
 * Builds the ProviderService Retrofit interface. invoke resolves network collaborators from the
 * Koin scope, hands them to a new RetrofitProvider2, and creates the interface from that
 * provider's accountRetrofit.
 */
package app.di2

import android.net.ConnectivityManager
import providerapi.ProviderService
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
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

// ServiceNetworkDefinition — single creating ProviderService from the account Retrofit of RetrofitProvider2.
internal object ServiceNetworkDefinition : Lambda<ProviderService>(2), Function2<Scope, ParametersHolder, ProviderService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProviderService {
        // This variant passes only the token and API-key interceptors, with no account-profile-id
        // or without-ad interceptor, and uses the QUB_NETWORK_MOSHI adapter builder. Omitted named
        // arguments take the constructor defaults, and each named qualifier must match a
        // registered definition or resolution throws.
        val provider = RetrofitProvider2(
            context = p1.androidContext(),
            connectivityManager = p1.get<ConnectivityManager>(),
            configService = p1.get<AppConfigProvider>(),
            tokenAuthenticator = p1.get<Authenticator>(),
            qubExpiredTokenInterceptor = p1.get<Interceptor>(named("TOKEN_INTERCEPTOR")),
            apiKeyInterceptor = p1.get<Interceptor>(named("APIKEY_INTERCEPTOR")),
            moshiBuilder = p1.get<AdapterBuilder>(named("QUB_NETWORK_MOSHI")),
            userAgentBuilder = p1.get<ValueBuilder>(),
            connectionUtils = p1.get<ConnectivityChecker>(),
            platformName = p1.get<String>(named("PLATFORM_HEADER_NAME"))
        )
        // accountRetrofit is read here, whereas the sibling definitions use instantRetrofit and
        // defaultRetrofit.
        return provider.accountRetrofit.create(ProviderService::class.java)
    }
}

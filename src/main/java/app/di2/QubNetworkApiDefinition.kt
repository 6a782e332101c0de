/*
 * Builds the VersionStatusApi Retrofit interface. invoke resolves network collaborators from the
 * Koin scope, passes them by name to a new RetrofitProvider2, and creates the interface from that
 * provider's defaultRetrofit.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.version.VersionStatusApi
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

// QubNetworkApiDefinition — single creating VersionStatusApi from the default Retrofit of RetrofitProvider2.
internal object QubNetworkApiDefinition : Lambda<VersionStatusApi>(2), Function2<Scope, ParametersHolder, VersionStatusApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VersionStatusApi {
        // Compared with ApiServiceDefinition, this provider gets the WITHOUT_AD_INTERCEPTOR
        // interceptor instead of the API-key one, and the QUB_NETWORK_MOSHI adapter builder
        // instead of SIMPLE_MOSHI. Named arguments left out here fall back to the constructor's
        // default values. Each qualifier must match a registered definition, or resolution throws.
        val provider = RetrofitProvider2(
            context = p1.androidContext(),
            connectivityManager = p1.get<ConnectivityManager>(),
            configService = p1.get<AppConfigProvider>(),
            tokenAuthenticator = p1.get<Authenticator>(),
            qubExpiredTokenInterceptor = p1.get<Interceptor>(named("TOKEN_INTERCEPTOR")),
            accountProfileIdInterceptor = p1.get<Interceptor>(named("ACCOUNT_PROFILE_ID_INTERCEPTOR")),
            withoutAdUserInterceptor = p1.get<Interceptor>(named("WITHOUT_AD_INTERCEPTOR")),
            moshiBuilder = p1.get<AdapterBuilder>(named("QUB_NETWORK_MOSHI")),
            userAgentBuilder = p1.get<ValueBuilder>(),
            connectionUtils = p1.get<ConnectivityChecker>(),
            platformName = p1.get<String>(named("PLATFORM_HEADER_NAME"))
        )
        // defaultRetrofit is the client read here. The sibling definitions read instantRetrofit
        // and accountRetrofit, so changing the property changes which client backs
        // VersionStatusApi.
        return provider.defaultRetrofit.create(VersionStatusApi::class.java)
    }
}

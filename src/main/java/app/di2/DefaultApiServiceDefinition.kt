/*
 * Produces VersionStatusApi from the defaultRetrofit of a new RetrofitProvider2. The method first
 * resolves each dependency into a local, then builds the provider, then calls create. It uses the
 * token, account-profile-id and without-ad interceptors and the QUB_NETWORK_MOSHI adapter builder.
 * The platform header name is resolved last, inline inside the constructor call.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.version.VersionStatusApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

fun defaultApiServiceDefinition() = object : Function2<Scope, ParametersHolder, VersionStatusApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VersionStatusApi {
        val context = p1.androidContext()
        val connectivityManager = p1.get<ConnectivityManager>( clazz = ConnectivityManager::class, qualifier = null, parameters = null)
        val appConfigProvider = p1.get<AppConfigProvider>( clazz = AppConfigProvider::class, qualifier = null, parameters = null)
        val authenticator = p1.get<Authenticator>( clazz = Authenticator::class, qualifier = null, parameters = null)
        // Three Interceptor bindings are read and told apart only by their qualifiers. The local
        // named ok holds the ACCOUNT_PROFILE_ID_INTERCEPTOR binding, and down holds the
        // WITHOUT_AD_INTERCEPTOR binding.
        val tokenInterceptor = p1.get<Interceptor>( clazz = Interceptor::class, qualifier = named("TOKEN_INTERCEPTOR"), parameters = null)
        val ok = p1.get<Interceptor>( clazz = Interceptor::class, qualifier = named("ACCOUNT_PROFILE_ID_INTERCEPTOR"), parameters = null)
        val down = p1.get<Interceptor>( clazz = Interceptor::class, qualifier = named("WITHOUT_AD_INTERCEPTOR"), parameters = null)
        // This is the same QUB_NETWORK_MOSHI builder that the ContentService definition uses,
        // unlike the CDS one.
        val adapterBuilder = p1.get<AdapterBuilder>( clazz = AdapterBuilder::class, qualifier = named("QUB_NETWORK_MOSHI"), parameters = null)
        val valueBuilder = p1.get<ValueBuilder>( clazz = ValueBuilder::class, qualifier = null, parameters = null)
        val connectivityChecker = p1.get<ConnectivityChecker>( clazz = ConnectivityChecker::class, qualifier = null, parameters = null)
        // If a binding is missing, whichever lookup runs first throws. The locals above are
        // resolved in order, before the platform name.
        val provider = RetrofitProvider2(
            context = context,
            connectivityManager = connectivityManager,
            configService = appConfigProvider,
            tokenAuthenticator = authenticator,
            qubExpiredTokenInterceptor = tokenInterceptor,
            accountProfileIdInterceptor = ok,
            withoutAdUserInterceptor = down,
            moshiBuilder = adapterBuilder,
            userAgentBuilder = valueBuilder,
            connectionUtils = connectivityChecker,
            platformName = p1.get<String>( clazz = String::class, qualifier = named("PLATFORM_HEADER_NAME"), parameters = null)
        )
        // defaultRetrofit serves VersionStatusApi, and the provider is discarded once create
        // returns.
        return provider.defaultRetrofit.create(VersionStatusApi::class.java)
    }
}

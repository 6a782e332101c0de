/*
 * Supplies ContentService by building a new RetrofitProvider2 and creating the interface on its
 * defaultRetrofit. The constructor receives the same dependency set as the VersionStatusApi
 * definition: the token, account-profile-id and without-ad interceptors and the QUB_NETWORK_MOSHI
 * adapter builder. Each argument is resolved inline in order, so the first missing binding aborts
 * the whole build.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import content.api.ContentService
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The (Scope, ParametersHolder) -> ContentService shape matches a Koin definition. Only the scope
 * is used.
 */
val MobileRetrofitServiceDefinition = object : Function2<Scope, ParametersHolder, ContentService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentService {
        // Only the ContentService proxy from defaultRetrofit is returned, and each invocation
        // builds its own provider. The RecommendationFetcher definition reads ContentService under
        // the QUB_MOBILE_RETROFIT_V2 qualifier.
        return RetrofitProvider2(
            context = p1.androidContext(),
            connectivityManager = p1.get( qualifier = null, parameters = null, clazz = ConnectivityManager::class),
            configService = p1.get( qualifier = null, parameters = null, clazz = AppConfigProvider::class),
            tokenAuthenticator = p1.get( qualifier = null, parameters = null, clazz = Authenticator::class),
            qubExpiredTokenInterceptor = p1.get( qualifier = named("TOKEN_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            accountProfileIdInterceptor = p1.get( qualifier = named("ACCOUNT_PROFILE_ID_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            withoutAdUserInterceptor = p1.get( qualifier = named("WITHOUT_AD_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            moshiBuilder = p1.get( qualifier = named("QUB_NETWORK_MOSHI"), parameters = null, clazz = AdapterBuilder::class),
            userAgentBuilder = p1.get( qualifier = null, parameters = null, clazz = ValueBuilder::class),
            connectionUtils = p1.get( qualifier = null, parameters = null, clazz = ConnectivityChecker::class),
            platformName = p1.get( clazz = String::class, qualifier = named("PLATFORM_HEADER_NAME"), parameters = null)
        ).defaultRetrofit.create(
            ContentService::class.java
        )
    }
}

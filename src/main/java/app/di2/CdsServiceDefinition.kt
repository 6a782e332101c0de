/*
 * Supplies EntityApi to Koin by building a new RetrofitProvider2 from scope-resolved dependencies
 * and creating the interface on its primaryRetrofit. Every dependency is fetched inline as a
 * constructor argument, so a missing binding or qualifier makes get throw before the provider
 * exists. The interceptors are the token, account-profile-id and without-ad ones, and the JSON
 * adapter builder is the one named QUB_CDS_NETWORK_MOSHI, which differs from the other Retrofit
 * definitions.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import api.content.EntityApi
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
 * An anonymous Function2 object has the (Scope, ParametersHolder) -> EntityApi shape that Koin
 * expects of a definition. The ParametersHolder plays no part in what is built.
 */
val CdsServiceDefinition = object : Function2<Scope, ParametersHolder, EntityApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EntityApi {
        // Only the EntityApi proxy made from primaryRetrofit is returned, and the
        // RetrofitProvider2 instance is dropped. Each invocation constructs a new provider.
        return RetrofitProvider2(
            context = p1.androidContext(),
            connectivityManager = p1.get( qualifier = null, parameters = null, clazz = ConnectivityManager::class),
            configService = p1.get( qualifier = null , parameters = null, clazz = AppConfigProvider::class),
            tokenAuthenticator = p1.get( qualifier = null, parameters = null, clazz = Authenticator::class),
            qubExpiredTokenInterceptor = p1.get( qualifier = named("TOKEN_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            accountProfileIdInterceptor = p1.get( qualifier = named("ACCOUNT_PROFILE_ID_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            withoutAdUserInterceptor = p1.get( qualifier = named("WITHOUT_AD_INTERCEPTOR"), parameters = null, clazz = Interceptor::class),
            moshiBuilder = p1.get( qualifier = named("QUB_CDS_NETWORK_MOSHI"), parameters = null, clazz = AdapterBuilder::class),
            userAgentBuilder = p1.get( qualifier = null, parameters = null, clazz = ValueBuilder::class),
            connectionUtils = p1.get( qualifier = null, parameters = null, clazz = ConnectivityChecker::class),
            platformName = p1.get(qualifier = named("PLATFORM_HEADER_NAME"), parameters = null, clazz = String::class)
        ).primaryRetrofit.create(EntityApi::class.java)
    }
}

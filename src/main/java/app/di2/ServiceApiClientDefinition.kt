/*
 * Koin definition that produces the ServiceApiClient Retrofit interface from the pollingRetrofit
 * of a newly built RetrofitProvider2. Its dependencies match ApiClientDefinition with two
 * differences: it also passes the interceptor qualified ACCOUNT_PROFILE_ID_INTERCEPTOR, and it
 * uses the SIMPLE_MOSHI adapter builder instead of QUB_NETWORK_MOSHI.
 */
package app.di2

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
import api.ServiceApiClient

internal class ServiceApiClientDefinition : Function2<Scope, ParametersHolder, ServiceApiClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ServiceApiClient {
        val context = p1.androidContext()
        val connectivityManager = p1.get<ConnectivityManager>(ConnectivityManager::class, null, null)
        val appConfigProvider = p1.get<AppConfigProvider>(AppConfigProvider::class, null, null)
        val authenticator = p1.get<Authenticator>(Authenticator::class, null, null)
        // Holds the TOKEN_INTERCEPTOR interceptor, not a serializer, and goes into the fifth
        // constructor slot.
        val serializer = p1.get<Interceptor>(Interceptor::class, named("TOKEN_INTERCEPTOR"), null)
        val interceptor = p1.get<Interceptor>(Interceptor::class, named("ACCOUNT_PROFILE_ID_INTERCEPTOR"), null)
        val apiKeyInterceptor =
            p1.get<Interceptor>(Interceptor::class, named("APIKEY_INTERCEPTOR"), null)
        val adapterBuilder = p1.get<AdapterBuilder>(AdapterBuilder::class, named("SIMPLE_MOSHI"), null)
        val valueBuilder = p1.get<ValueBuilder>(ValueBuilder::class, null, null)
        val connectivityChecker = p1.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        val str = p1.get<String>(String::class, named("PLATFORM_HEADER_NAME"), null)
        // The arguments are positional: the account-profile interceptor fills the seventh slot
        // that ApiClientDefinition leaves null, and the eighth stays null. Each invoke builds a
        // separate provider and uses only its pollingRetrofit.
        return RetrofitProvider2(
            context,
            connectivityManager,
            appConfigProvider,
            authenticator,
            serializer,
            apiKeyInterceptor,
            interceptor,
            null,
            adapterBuilder,
            valueBuilder,
            connectivityChecker,
            str
        ).pollingRetrofit.create(ServiceApiClient::class.java)
    }
}

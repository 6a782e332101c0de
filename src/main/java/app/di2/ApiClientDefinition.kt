/*
 * Koin definition that produces the StartStatusApi Retrofit interface from the
 * recommendationRetrofit of a RetrofitProvider2 assembled from scope-resolved dependencies. Every
 * lookup is a required get, so resolution throws if any binding or qualifier is missing.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.playback4.StartStatusApi
import network2.AdapterBuilder
import network2.ConnectivityChecker
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ApiClientDefinition : Function2<Scope, ParametersHolder, StartStatusApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StartStatusApi {
        val context = p1.androidContext()
        val connectivityManager = p1.get<ConnectivityManager>(ConnectivityManager::class, null, null)
        val appConfigProvider = p1.get<AppConfigProvider>(AppConfigProvider::class, null, null)
        val authenticator = p1.get<Authenticator>(Authenticator::class, null, null)
        // Despite the variable name, this is the interceptor bound under TOKEN_INTERCEPTOR, and it
        // fills the fifth constructor slot.
        val serializer = p1.get<Interceptor>(Interceptor::class, named("TOKEN_INTERCEPTOR"), null)
        val apiKeyInterceptor = p1.get<Interceptor>(Interceptor::class, named("APIKEY_INTERCEPTOR"), null)
        // Uses the QUB_NETWORK_MOSHI adapter builder, where ServiceApiClientDefinition asks for
        // SIMPLE_MOSHI.
        val adapterBuilder = p1.get<AdapterBuilder>(AdapterBuilder::class, named("QUB_NETWORK_MOSHI"), null)
        val valueBuilder = p1.get<ValueBuilder>(ValueBuilder::class, null, null)
        val connectivityChecker = p1.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        val str = p1.get<String>(String::class, named("PLATFORM_HEADER_NAME"), null)
        // The seventh and eighth arguments are null here, whereas ServiceApiClientDefinition
        // passes the ACCOUNT_PROFILE_ID_INTERCEPTOR interceptor in the seventh. Each call to
        // invoke builds its own RetrofitProvider2.
        return RetrofitProvider2(
            context,
            connectivityManager,
            appConfigProvider,
            authenticator,
            serializer,
            apiKeyInterceptor,
            null,
            null,
            adapterBuilder,
            valueBuilder,
            connectivityChecker,
            str
        ).recommendationRetrofit.create(StartStatusApi::class.java)
    }
}

/*
 * Builds the SlugApi client by assembling a RetrofitProvider2 from the Android context,
 * connectivity manager, config provider, authenticator, four qualified interceptors and a Moshi
 * adapter builder, and using only its searchRetrofit.
 */
package app.di2

import android.net.ConnectivityManager
import app.config2.AppConfigProvider
import app.network.RetrofitProvider2
import app.slug3.SlugApi
import network2.AdapterBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The arguments are positional and must follow the constructor's order. The four interceptors
 * share one type, so swapping their qualifiers would still compile but pass each interceptor in a
 * different slot. The two unqualified get() calls take their types from the constructor
 * parameters.
 */
val NetworkClientFactory2: (Scope, ParametersHolder) -> SlugApi = { it, _ ->
    RetrofitProvider2(
        it.androidContext(),
        it.get<ConnectivityManager>(),
        it.get<AppConfigProvider>(),
        it.get<Authenticator>(),
        it.get<Interceptor>(named("TOKEN_INTERCEPTOR")),
        it.get<Interceptor>(named("APIKEY_INTERCEPTOR")),
        it.get<Interceptor>(named("ACCOUNT_PROFILE_ID_INTERCEPTOR")),
        it.get<Interceptor>(named("WITHOUT_AD_INTERCEPTOR")),
        it.get<AdapterBuilder>(named("SIMPLE_MOSHI")),
        it.get(),
        it.get(),
        it.get(named("PLATFORM_HEADER_NAME"))
    ).searchRetrofit.create(SlugApi::class.java)
}

/*
 * Creates a ConfigApiService from a Retrofit instance. That Retrofit is built from the Moshi
 * adapter builder registered under a named qualifier and the type-resolved ValueBuilder, and each
 * invocation builds a new one.
 */
package app.di

import app.network.RetrofitProvider
import app.config.ConfigApiService
import network2.AdapterBuilder
import network2.ValueBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val RetrofitServiceDefinition = { scope: Scope, _: ParametersHolder ->
        val moshi: AdapterBuilder = scope.get(named("CONFIG_MOSHI"))
        val userAgentBuilder: ValueBuilder = scope.get()
        RetrofitProvider(moshi, userAgentBuilder).createRetrofit().create(
            ConfigApiService::class.java
        )
}

package app.network

import java.util.concurrent.TimeUnit
import network2.AdapterBuilder
import network2.ValueBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitProvider(private val moshiBuilder: AdapterBuilder, private val userAgentBuilder: ValueBuilder) {

    fun createRetrofit(): Retrofit {
        // The 10 s limit covers the whole call, including connect, redirects and reading the body.
        val okHttpClient = OkHttpClient().newBuilder()
            .callTimeout(10L, TimeUnit.SECONDS)
            .addNetworkInterceptor(headerInterceptor)
        return Retrofit.Builder().baseUrl(System.getProperty("app.config.url") ?: "https://api.app.example/mobile-service/v1/")
            .client(okHttpClient.build())  // (OkHttpClient okHttpClient) allows to pass api keys or some other Headers or Overriding functionality of Request and Response
            .addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build())) // Json -> Java Object for consuming the API response
            .build()
    }

    private val headerInterceptor = Interceptor { chain -> applyHeaders(chain) }

    fun applyHeaders(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().header("x-api-key", "YOUR_API_KEY")
                .header("User-Agent", userAgentBuilder.build()).build()
        )
    }
}

/*
 * Each build makes a new Retrofit whose base URL is read from themeConfig.url at that moment.
 */
package network

import app.config2.AppConfigProvider
import retrofit2.Retrofit

/**
 * Builds the Retrofit of the analytics tracker, at the analytics url of the configuration.
 */
class RetrofitBuilder(private val configService: AppConfigProvider) {
    fun build(): Retrofit = Retrofit.Builder().baseUrl(configService.themeConfig.url).build()
}

/*
 * Builds the FeatureFlagApi binding as a CacheExpiryChecker that wraps the app's Glide instance,
 * fetched with the Koin Android context, together with config, properties and clock services
 * resolved from the same scope.
 */
package app.di3

import app.features.FeatureFlagApi
import cache.invalidation.CacheExpiryChecker
import com.bumptech.glide.Glide
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//Feature
internal object AdLoaderFactory : (Scope, ParametersHolder) -> FeatureFlagApi {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureFlagApi {
        return CacheExpiryChecker(
            glideInstance = Glide.get(scope.androidContext()),
            configService = scope.get(),
            propertiesService = scope.get(),
            clock = scope.get()
        )
    }
}

/*
 * Clears Glide's disk image cache once a deadline kept in preferences has passed, then moves that
 * deadline forward by a configured number of hours. Each isAvailable call reads the stored
 * deadline, compares it with the clock, clears the cache and stores the new deadline when it has
 * passed, and returns whether a clear happened.
 */
package cache.invalidation

import com.bumptech.glide.Glide
import app.config2.AppConfigProvider
import app.features.FeatureFlagApi
import app.prefs.PreferenceStore
import app.time2.Clock
import java.util.concurrent.TimeUnit

class CacheExpiryChecker(
    private val glideInstance: Glide,
    private val configService: AppConfigProvider,
    private val propertiesService: PreferenceStore,
    private val clock: Clock,
) : FeatureFlagApi {
    override suspend fun isAvailable(): Boolean {
        var isClearCacheRequired = false

        val cacheInvalidationTimeKey = KEY_IMAGE_CACHE_INVALIDATION_TIME
        // A missing key reads as 0, so on a fresh install the first call with a positive clock
        // time clears the cache.
        val keyTimeMillis = propertiesService.getLong(cacheInvalidationTimeKey, 0L) ?: 0L
        val currentTimeMillis = clock.currentTimeMillis()
        // The comparison is strict: a call at exactly the stored deadline does not clear yet.
        if (currentTimeMillis > keyTimeMillis) {
            // Doit être appelé hors du thread principal
            glideInstance.clearDiskCache()
            val appConfig = configService.appConfig
            // The next deadline is now plus the configured hours in milliseconds: 24 hours at now
            // = 1,000,000 ms adds 86,400,000 and stores 87,400,000.
            val invalidationDurationMillis = appConfig.imageCacheInvalidationDurationHour.toLong()
                .let(TimeUnit.HOURS::toMillis)
                .plus(currentTimeMillis)
            propertiesService.putLong(cacheInvalidationTimeKey, invalidationDurationMillis)
            isClearCacheRequired = true
        }
        return isClearCacheRequired
    }

    companion object {
        private const val KEY_IMAGE_CACHE_INVALIDATION_TIME = "IMAGE_NEXT_INVALIDATION_TIME_KEY"
    }
}

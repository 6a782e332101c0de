/*
 * Contract for turning a request's data and Coil options into a cache key string, or null.
 */
package app.cache.key

import coil.request.Options

interface CacheKeyGenerator<T> {
    fun cacheKey(data: T, options: Options): String?
}

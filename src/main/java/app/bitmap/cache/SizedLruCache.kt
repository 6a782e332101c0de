package app.bitmap.cache

import androidx.collection.LruCache
import coil.memory.MemoryCache.Key as CacheKey

/**
 * An [LruCache] caching [CacheKey]s to [LruBitmapCache.Entry]s.
 *
 * Caches [Bitmap]s up to the provided [maxSize]; removed entries are handed to the weak cache.
 *
 * @param maxSize see [LruCache]'s constructor.
 */
internal class SizedLruCache(
        maxSize: Int,
        private val weakCache: WeakMemoryCache
) : LruCache<CacheKey, LruBitmapCache.Entry>(maxSize) {

    /**
     * This runs on eviction, explicit removal and replacement. The old bitmap stays reachable
     * through the weak cache while something else still references it.
     */
    override fun entryRemoved(
            evicted: Boolean,
            key: CacheKey,
            oldValue: LruBitmapCache.Entry,
            newValue: LruBitmapCache.Entry?
    ) {
        weakCache.put(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }

    /**
     * The budget is counted in Entry.size, so maxSize must use the same unit.
     */
    override fun sizeOf(key: CacheKey, value: LruBitmapCache.Entry): Int {
        return value.size
    }
}

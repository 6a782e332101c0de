/*
 * A bitmap cache keyed by the image library's cache key, with a hook that receives system
 * memory-trim levels.
 */
package app.bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CachedBitmap

interface MemoryCache {
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
    fun get(key: CacheKey): CachedBitmap?
    fun trimMemory(level: Int)
}

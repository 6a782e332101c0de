/*
 * A secondary bitmap cache. Unlike MemoryCache, its put takes the bitmap's size from the caller.
 */
package app.bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CachedBitmap

interface WeakMemoryCache {
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
    fun get(key: CacheKey): CachedBitmap?
    fun trimMemory(level: Int)
}

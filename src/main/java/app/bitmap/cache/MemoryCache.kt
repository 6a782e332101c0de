package app.bitmap.cache

import android.graphics.Bitmap
import app.bitmap.cache.BitmapCache.CacheKey
import app.bitmap.cache.BitmapCache.CachedBitmap

/**
 * Strong cache. LruBitmapCache hands bitmaps it cannot hold to a WeakMemoryCache.
 */
interface MemoryCache {
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
    fun get(key: CacheKey): CachedBitmap?
    fun trimMemory(level: Int)
}

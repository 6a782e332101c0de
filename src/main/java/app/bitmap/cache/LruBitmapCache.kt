/*
 * Keeps decoded bitmaps in a size-bounded LRU map whose entry weights come from BitmapSizer.
 * Bitmaps too large for that map go straight to the weak cache, and SizedLruCache also hands every
 * entry it removes or replaces to the weak cache. get reads only the LRU map, and trimMemory
 * clears or shrinks it when the system reports memory pressure.
 */
package app.bitmap.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CachedBitmap
import time.BitmapSizer

class LruBitmapCache(
    maxSize: Int,
    private val weakCache: WeakMemoryCache
) : MemoryCache {
    private val lruCache = SizedLruCache(maxSize, weakCache)

    override fun trimMemory(level: Int) {
        when {
            level >= TRIM_MEMORY_BACKGROUND -> evictAll()
            // Halves the current weight. For example, 40 MB held becomes trimToSize(20 MB). Levels
            // from UI_HIDDEN up to just below BACKGROUND leave the cache untouched.
            level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN -> lruCache.trimToSize(size / 2)
        }
    }

    override fun get(key: CacheKey): CachedBitmap? {
        return lruCache[key]?.let { CachedBitmap(it.bitmap, it.extras) }
    }

    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapSizer.sizeOf(bitmap)
        if (size <= maxSize) {
            lruCache.put(key, Entry(bitmap, extras, size))
        } else {
            // Drops any older entry under this key so that get cannot return it. That removal also
            // passes the old bitmap to the weak cache.
            lruCache.remove(key)
            weakCache.put(key, bitmap, extras, size)
        }
    }

    fun evictAll() {
        lruCache.evictAll()
    }

    val maxSize: Int
        get() = lruCache.maxSize()

    val size: Int
        get() = lruCache.size()

    class Entry(
        val bitmap: Bitmap,
        val extras: Map<String, Any>,
        val size: Int
    )
}

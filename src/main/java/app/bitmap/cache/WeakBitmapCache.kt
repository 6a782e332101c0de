package app.bitmap.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CachedBitmap
import java.lang.ref.WeakReference

/**
 * Holds bitmaps weakly, possibly several per key, ordered from largest to smallest size.
 */
class WeakBitmapCache : WeakMemoryCache {
    private var putCount = 0
    private val cache = LinkedHashMap<CacheKey, ArrayList<WeakEntry>>()

    private fun maybeTrim() {
        // Because of the post-increment, a sweep runs on the eleventh put or get after a reset.
        // removeCollected then resets the count.
        if (putCount++ >= TRIM_THRESHOLD) {
            removeCollected()
        }
    }

    override fun trimMemory(level: Int) = synchronized(this) {
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            removeCollected()
        }
    }

    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) = synchronized(this) {
        val entries = cache.getOrPut(key) { ArrayList() }

        // The identity hash is a cheap check before comparing the referent by identity.
        val bitmapHash = System.identityHashCode(bitmap)
        val newEntry = WeakEntry(bitmapHash, WeakReference(bitmap), extras, size)
        val n = entries.size
        for (i in 0..<n) { // Always keep the array sorted by bitmap size.
            val t = entries[i]
            // Larger entries are skipped, so the new entry lands before the first one of equal or
            // smaller size. For example, with sizes [8, 4, 2], a new size 4 goes to index 1.
            if (t.size > size) continue // Try next.

            if (t.hash == bitmapHash && t.bitmapRef.get() === bitmap) { // Already in cache, replace.
                entries[i] = newEntry
            } else { // Insert before the first bitmap of the same or smaller size.
                entries.add(i, newEntry)
            }
            maybeTrim()
            return@synchronized Unit // Bitmap inserted.
        }
        entries.add(newEntry) // Else, bitmap is the smallest, append at end.
        maybeTrim()
        return@synchronized Unit
    }

    override fun get(key: CacheKey): CachedBitmap? = synchronized(this) {
        val entries = cache[key] ?: return null // Unknown key, no bitmaps.

        var bitmap: CachedBitmap? = null
        val n = entries.size
        for (i in 0..<n) {
            val t = entries[i]
            // The list is ordered largest first, so the first live referent is the largest
            // surviving bitmap for the key.
            if (t.bitmapRef.get()?.let { CachedBitmap(it, t.extras) }.also { bitmap = it } != null) {
                break // Found bitmap.
            }
        }
        maybeTrim()
        return@synchronized bitmap
    }

    @VisibleForTesting
    fun removeCollected() {
        // Any sweep, including one from trimMemory, restarts the countdown for the next periodic
        // sweep.
        putCount = 0

        val iterator = cache.values.iterator()
        while (iterator.hasNext()) {
            val values = iterator.next() // Entries for one CacheKey.
            if (values.size <= 1) { // Common case, just one / zero bitmaps per key.
                // An empty list also counts as collected, so its key is dropped.
                if ((values.firstOrNull()?.bitmapRef?.get()) == null) {
                    iterator.remove() // Remove it once bitmap has been collected.
                }
                continue
            }

            var count = 0
            for (i in 0..<values.size) {
                // For example, with [dead, dead, live], i=1 and i=2 both read index 0 after the
                // earlier shifts.
                val index = i - count // Compensate for previous removals.
                if (values[index].bitmapRef.get() == null) {
                    values.removeAt(index)
                    count++
                }
            }
            if (values.isEmpty()) {
                iterator.remove()
            }
        }
    }

    @VisibleForTesting
    class WeakEntry(
        val hash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )

    companion object {
        private const val TRIM_THRESHOLD = 10
    }
}

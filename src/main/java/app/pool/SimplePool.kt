/*
 * Fixed-capacity last-in-first-out pool on an array: release pushes onto the top, and acquire pops
 * the most recently released instance.
 */
package app.pool

internal open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size: Int = 0

    init {
        // Capacity must be at least 1; zero or less throws.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Linear scan using identity (===), so equal but distinct objects may both be pooled.
     */
    private operator fun contains(instance: T): Boolean {
        var i = 0
        while (i < size) {
            if (items[i] === instance) {
                return true
            }
            i++
        }
        return false
    }

    override fun release(instance: T): Boolean {
        if (instance in this) {
            throw IllegalStateException("Already in the pool!")
        } else {
            val s = size

            val a = items
            // When full, for example capacity 2 holding 2, the instance is not stored and false is
            // returned.
            return if (s < a.size) {
                a[s] = instance
                size = s + 1
                true
            } else
                false
        }
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val index = size - 1
            @Suppress("UNCHECKED_CAST")
            (items[index] as T).also {
                // The slot is cleared so the pool keeps no reference to an instance it has handed
                // out.
                items[index] = null
                size--
            }
        } else {
            null
        }
    }
}

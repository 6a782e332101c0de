/*
 * Runs both operations under one private lock, so release's duplicate check and push, and
 * acquire's pop, each happen atomically across threads.
 */
package app.pool

internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    private val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(lock) {
            super.release(instance)
        }

    override fun acquire(): T? =
        synchronized(lock) {
            super.acquire()
        }
}

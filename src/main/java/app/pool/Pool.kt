/*
 * Pool contract: release reports whether the instance was kept; acquire returns null when empty.
 */
package app.pool

internal interface Pool<T : Any> {
    fun release(instance: T): Boolean
    fun acquire(): T?
}

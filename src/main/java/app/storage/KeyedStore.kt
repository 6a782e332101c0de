/*
 * Stores lists of values under a prefix and reads typed lists back by key.
 */
package app.storage

interface KeyedStore {
    fun put(prefix: String, values: List<Any>)
    fun <T> get(key: String): List<T>
}

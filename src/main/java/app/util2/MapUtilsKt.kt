/*
 * Stores the value only when it is non-null and has non-whitespace content.
 */
package app.util2

fun <K> MutableMap<K, String>.putIfNotBlank(key: K, value: String?) {
    if (value != null && !value.isBlank()) {
        this[key] = value
    }
}

/*
 * Reads an object from a map and writes its fields into one.
 */
package app.content.model

interface MapConvertible {
    fun fromMap(map: Map<Any, Any>): Any?
    fun toMap(map: MutableMap<Any, Any?>)
}

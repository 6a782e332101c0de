/*
 * Serialized form that keeps only the enum class and rebuilds the list from its constants when
 * read back.
 */
package util.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass = entries::class.java.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

    private companion object
}

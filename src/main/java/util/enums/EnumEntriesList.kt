/*
 * A read-only list over an enum's constant array. contains and indexOf are answered in constant
 * time by looking up the element's ordinal slot. Serialization writes a replacement object instead
 * of the array.
 */
package util.enums

import java.io.Serializable
import kotlin.collections.AbstractList

/**
 * Implementation of [EnumEntryList] that looks elements up by their ordinal.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntryList<T>, Serializable {
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    override operator fun contains(element: T): Boolean {
        // This relies on entries being in ordinal order. A constant whose ordinal slot holds a
        // different value is reported absent.
        val ordinal = element.ordinal
        val enum = entries.getOrNull(ordinal)
        return enum == element
    }

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        val enum = entries.getOrNull(ordinal)
        return if (enum != element) -1 else ordinal
    }

    /**
     * Each constant appears at most once, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

}

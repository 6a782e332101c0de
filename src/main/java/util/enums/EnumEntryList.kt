package util.enums

/**
 * Read-only list of the entries of an enum class.
 */
interface EnumEntryList<E : Enum<E>> : List<E>

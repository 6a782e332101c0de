package util.enums

/**
 * Creates an [EnumEntryList] backed by [entries].
 */
internal fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntryList<E> = EnumEntriesList(entries)

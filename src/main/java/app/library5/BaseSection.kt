package app.library5

/**
 * A section of the offline library: items of type T, shown by holders of type VH.
 */
abstract class BaseSection<T, VH>

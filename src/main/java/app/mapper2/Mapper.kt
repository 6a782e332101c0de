package app.mapper2

import coil.request.Options

/** Converts [T] into another type. */
interface Mapper<in T : Any, V : Any> {

    /** @return null if this mapper cannot handle the [data]. */
    fun map(data: T, options: Options): V?
}

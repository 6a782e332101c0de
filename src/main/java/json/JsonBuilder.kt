package json

import com.squareup.moshi.i0_2

/**
 * Callers depend on this interface rather than on DefaultJsonBuilder directly.
 */
interface JsonBuilder {

    fun build(): i0_2
}

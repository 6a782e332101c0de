package json

import adapter.JsonAdapters
import com.google.android.flexbox.i_2
import com.squareup.moshi.i0_2

object DefaultJsonBuilder : JsonBuilder {

    /**
     * The expression body builds a new value on every call; nothing is cached.
     */
    override fun build(): i0_2 = i0_2(
        i_2(1).apply {
            // JsonAdapters is added before the object is passed to the outer constructor.
            a(JsonAdapters())
        })
}

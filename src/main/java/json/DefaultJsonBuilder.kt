package json

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

object DefaultJsonBuilder : JsonBuilder {

    /**
     * The expression body builds a new value on every call; nothing is cached.
     */
    override fun build(): Moshi =
        Moshi.Builder().apply {
            // KotlinJsonAdapterFactory is added before the builder is built.
            add(KotlinJsonAdapterFactory())
        }.build()
}

/*
 * Contract for producing a Moshi instance, with adapter setup left to each implementation.
 */
package json

import com.squareup.moshi.Moshi

interface JsonBuilder {

    fun build(): Moshi
}

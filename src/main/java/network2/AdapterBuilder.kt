/*
 * Declares a single factory method that produces a configured Moshi instance for JSON mapping.
 */
package network2

import com.squareup.moshi.Moshi

interface AdapterBuilder {
    fun build(): Moshi
}

/*
 * Builds a new Moshi instance on every build() call, with reflection-based adapters for Kotlin
 * classes registered.
 */
package app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

object MoshiFactory : AdapterBuilder {
    override fun build(): Moshi =
        Moshi.Builder()
            .apply {
                add(KotlinJsonAdapterFactory())
            }
            .build()
}

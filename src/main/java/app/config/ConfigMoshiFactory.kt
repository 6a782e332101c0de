package app.config

import com.sydarix.qub.toolbox.config.OnlineConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

object ConfigMoshiFactory : AdapterBuilder {
    override fun build(): Moshi {
        val builder = Moshi.Builder()
        // Added to the builder before the instance is created from it.
        builder.add(KotlinJsonAdapterFactory())
        val moshi = builder.build()
        // builds the OnlineConfiguration adapter once; the result itself is not used
        moshi.adapter(OnlineConfiguration::class.java)
        return moshi
    }
}

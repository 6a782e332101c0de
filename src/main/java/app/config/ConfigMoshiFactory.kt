package app.config

import com.google.android.flexbox.i_2
import com.sydarix.qub.toolbox.config.OnlineConfiguration
import com.squareup.moshi.i0_2
import json.JsonAdapters
import network2.AdapterBuilder

object ConfigMoshiFactory : AdapterBuilder {
    override fun build(): i0_2 {
        val builder = i_2(1)
        // Added to the builder before the instance is created from it.
        builder.a(JsonAdapters())
        val moshi = i0_2(builder)
        // builds the OnlineConfiguration adapter once; the result itself is not used
        moshi.a(OnlineConfiguration::class.java)
        return moshi
    }
}

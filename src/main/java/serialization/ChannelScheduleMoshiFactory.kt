package serialization

import com.sydarix.qub.network.moshi.MoshiChannelScheduleDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

object ChannelScheduleMoshiFactory :
  AdapterBuilder {
  override fun build(): Moshi {
    val factory =
      Moshi.Builder().apply {
        // Only KotlinJsonAdapterFactory and the schedule date adapter are registered here; none of the entity
        // adapters are.
        add(KotlinJsonAdapterFactory())
        add(MoshiChannelScheduleDateAdapter())
      }
    return factory.build()
  }
}

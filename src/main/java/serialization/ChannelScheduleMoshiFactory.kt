package serialization

import com.sydarix.qub.network.moshi.MoshiChannelScheduleDateAdapter
import com.squareup.moshi.Moshi
import network2.AdapterBuilder

object ChannelScheduleMoshiFactory :
  AdapterBuilder {
  override fun build(): Moshi {
    val factory =
      Moshi.Builder().apply {
        // Only cu.b_2() and the schedule date adapter are registered here; none of the entity
        // adapters are.
        add(cu.b_2())
        add(MoshiChannelScheduleDateAdapter())
      }
    return factory.build()
  }
}

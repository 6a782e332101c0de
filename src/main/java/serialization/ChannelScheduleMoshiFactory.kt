package serialization

import com.google.android.flexbox.i_2
import com.sydarix.qub.network.moshi.MoshiChannelScheduleDateAdapter
import com.squareup.moshi.i0_2
import network2.AdapterBuilder

object ChannelScheduleMoshiFactory :
  AdapterBuilder {
  override fun build(): i0_2 {
    val factory =
      i_2(1).apply {
        // Only cu.b_2() and the schedule date adapter are registered here; none of the entity
        // adapters are.
        a(cu.b_2())
        c(MoshiChannelScheduleDateAdapter())
      }
    return i0_2(factory)
  }
}

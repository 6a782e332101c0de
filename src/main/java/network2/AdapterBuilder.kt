package network2

import com.squareup.moshi.i0_2

interface AdapterBuilder {
    /**
     * Takes no arguments, so all configuration comes from the implementing class.
     */
    fun build(): i0_2
}

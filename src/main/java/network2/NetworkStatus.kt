package network2

import qz.k0_2

/**
 * Offers one-shot checks alongside observable streams for connection and metering.
 */
interface NetworkStatus {

    fun isAvailable(): Boolean

    fun observeConnected(): k0_2<Boolean>

    fun observeMetered(): k0_2<Boolean>

    fun isConnected(): Boolean
}

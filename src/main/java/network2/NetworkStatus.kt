/*
 * Reports network availability and connection as one-off checks and as StateFlows of connected and
 * metered status.
 */
package network2

import kotlinx.coroutines.flow.StateFlow

interface NetworkStatus {

    fun isAvailable(): Boolean

    fun observeConnected(): StateFlow<Boolean>

    fun observeMetered(): StateFlow<Boolean>

    fun isConnected(): Boolean
}

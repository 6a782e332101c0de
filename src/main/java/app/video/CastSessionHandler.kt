/*
 * A cast session contract with three steps: attach a receiver, stop, and attempt an immediate
 * start.
 */
package app.video

interface CastSessionHandler {
    fun attach(castReceiverListener: CastReceiverListener)
    fun stop()
    fun tryStartCast(): Boolean
}

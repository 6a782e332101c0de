// Stand-in for Piano cxense's clock and defaults: the default dispatch period and the current time.
package nu

object j_2 {
    /** Default period between two dispatches of queued events, in milliseconds. */
    @JvmStatic
    fun a(): Long = 60_000L

    /** The current time, in milliseconds. */
    @JvmStatic
    fun b(): Long = System.currentTimeMillis()
}

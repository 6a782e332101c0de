package app.time3

/**
 * Implementation backed by the platform's [System][java.lang.System] clock.
 */
class SystemClock : Clock {
    /**
     * Wall-clock time, which can jump backwards or forwards when the device clock changes.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}

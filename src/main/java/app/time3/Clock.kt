package app.time3

/**
 * Source of the current time.
 */
interface Clock {
    /**
     * Returns the current time in milliseconds.
     */
    fun currentTimeMillis(): Long
}

/*
 * Supplies the Clock's current time from the system wall clock in milliseconds.
 */
package app.timing

import app.time2.Clock

class SystemClock2 : Clock {

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}

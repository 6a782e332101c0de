/*
 * Date helpers that give the time remaining until an end date and check whether a date falls
 * inside a range.
 */
package app.timing

import java.util.Calendar
import java.util.Date

object DateUtils2 {

    fun remainingMillis(endDate: Date?): Long? {
        return endDate?.let { end ->
            val currentDate: Date = Calendar.getInstance().time
            // Negative once the end has passed; a null end gives null.
            end.time - currentDate.time
        }
    }

    fun isBetween(current: Date, start: Date, end: Date): Boolean {
        // Start is inclusive and end is exclusive: a date equal to start counts, and one equal to
        // end does not.
        return current.after(start) && current.before(end)
                || current == start && current.before(end)
    }
}

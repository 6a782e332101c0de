/*
 * Turns a percentage into that share of a duration, e.g. 25 of 8000 gives 2000.0.
 */
package app.progression

internal class ProgressUtils {

    companion object {
        @JvmStatic
        fun percentOfDuration(progress: Int, duration: Long): Float {
            return progress.toFloat() / 100 * duration
        }
    }

}

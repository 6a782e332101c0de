package connection

import app.config2.AppConfigProvider
import app.executable.Executable
import app.library.ContentLibrary
import app.prefs.PreferenceStore
import app.time2.Clock
import network2.NetworkStatus
import java.util.Calendar
import java.util.Date

/**
 * Returns true only when offline and the validity window since the last online check has passed.
 */
class ConnectionDateChecker(
    private val propertiesService: PreferenceStore,
    private val connectivityService: NetworkStatus,
    private val clock: Clock,
    private val configService: AppConfigProvider,
    private val libraryDataCache: ContentLibrary
) : Executable {

    companion object {
        private const val LAST_CONNECTION_DATE = "LAST_CONNECTION_DATE"
    }

    /**
     * Clear library related data
     */
    private fun clearLibraryData() {
        libraryDataCache.clear()
    }

    /**
     * Retrieves the last connection date from properties, moved forward by the configured number of days
     * @return the date until which the last connection stays valid, or null if no value is stored
     */
    private fun getLastConnectionDate(): Date? {
        val lastConnection = propertiesService.getLong(
            LAST_CONNECTION_DATE, 0L
        )
        return lastConnection?.let { timeStamp ->
            val lastUpdateCalendar = Calendar.getInstance()
            lastUpdateCalendar.time = Date(timeStamp)
            val config = configService.searchConfig
            // Example: stored time on day 10 with offlineDisconnectionDelayDays = 7 gives a limit on day
            // 17 at the same clock time. Calendar days are counted in the default time zone and
            // roll over month ends.
            lastUpdateCalendar.add(Calendar.DATE, config.offlineDisconnectionDelayDays)
            lastUpdateCalendar.time
        }
    }

    /**
     * Checks if the current date is past the validity of the last connection
     * @param currentDate to check
     * @return true if is stale, false otherwise
     */
    private fun isStale(currentDate: Date) = currentDate.after(getLastConnectionDate())

    /**
     * Updates the properties with the last connection
     */
    private fun recordConnection() = propertiesService.putLong(
        LAST_CONNECTION_DATE, clock.currentTimeMillis()
    )

    /**
     * Checks if the connection is stale
     * @return is stale result
     */
    private fun isStaleNow(): Boolean {
        val today = Date(clock.currentTimeMillis())
        return isStale(today)
    }

    /**
     * Library data is cleared on every run, before connectivity is checked.
     */
    override fun execute(): Boolean {
        clearLibraryData()
        // Online always stamps the current time and returns false. Offline is stale only strictly
        // after the limit, so a time exactly equal to it is not stale.
        return if (connectivityService.isConnected()) {
            recordConnection()
            false
        } else {
            isStaleNow()
        }
    }
}

/*
 * Events the player fragment forwards to its parent: errors, scheduler and settings clicks, and
 * the scheduler-visibility check.
 */
package playback.ui

interface PlaybackCallbacks {
    fun onCatalogError()
    fun onSchedulerClick()
    fun canShowScheduler(): Boolean
    fun onSettingsClick()
    fun onPlayerError(throwable: Exception)
}

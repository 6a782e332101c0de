/*
 * Callbacks the player controls use to ask their host for scheduler and settings actions.
 */
package playback.ui

interface ControlsContract {
    fun onSchedulerRequested()
    fun canShowScheduler(): Boolean
    fun onSettingsRequested()
}

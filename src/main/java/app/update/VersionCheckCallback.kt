/*
 * Single callback invoked once a version check has completed.
 */
package app.update

interface VersionCheckCallback {
    fun onCheckComplete()
}

/*
 * Updates and removals must be implemented, and an update carries the profile's new name and image
 * path.
 */
package listeners

/** Told when a profile of the account is added, changed or removed on another device. */
interface ProfileListener {
    /** A listener that only follows changes to existing profiles leaves this out. */
    fun onProfileAdded() {}
    fun onProfileUpdated(id: String, name: String, imagePath: String)
    fun onProfileRemoved(id: String)
}

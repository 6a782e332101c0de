package app.profile.text

/**
 * Labels a profile tile needs; each implementation supplies the four strings.
 */
interface ProfileLabels {
    val displayName: String
    val avatarLabel: String
    val editLabel: String
    val addLabel: String
}

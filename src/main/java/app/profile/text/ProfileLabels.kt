package app.profile.text

/**
 * Labels a profile tile needs; each implementation supplies the five strings.
 */
interface ProfileLabels {
    val displayName: String
    val avatarLabel: String
    val editLabel: String
    val addLabel: String
    val accountId: String
}

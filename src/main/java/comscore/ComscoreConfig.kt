package comscore

/**
 * The audience measurement setup: the application name and the publisher id.
 */
data class ComscoreConfig(
    val applicationName: String,
    val publisherId: String,
)

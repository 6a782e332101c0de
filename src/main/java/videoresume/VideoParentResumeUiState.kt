package videoresume

/**
 * UI data holder for the resume button
 *
 * @param progress the percentage value (integer) for the content progression
 */
data class VideoParentResumeUiState(
    val title: String,
    val buttonLabel: String,
    val slug: String,
    val sourceContentId: String,
    val progress: Int = 0,
    val progressLabel: String = "",
    val hasPermission: Boolean = true,
    val referenceId: String? = ""
)

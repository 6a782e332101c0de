/*
 * A source of resume-button state that callers refresh for each video parent.
 */
package videoresume

import com.sydarix.qub.common.media.dto.VideoParentDto
import kotlinx.coroutines.flow.StateFlow

interface ResumeUiManager {
    val uiState: StateFlow<VideoParentResumeUiState?>
    suspend fun updateResume(videoParent: VideoParentDto)
}

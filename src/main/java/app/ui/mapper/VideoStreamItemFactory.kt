/*
 * Declares the contract that turns a VideoStreamDto into a UiState, with defaults for the detail
 * flag and timestamp.
 */
package app.ui.mapper

import app.uistate.UiState
import com.sydarix.qub.common.media.dto.VideoStreamDto

interface VideoStreamItemFactory {
    fun buildVideoStreamItemUiState(
        videoStreamDto: VideoStreamDto,
        completeInfoNeeded: Boolean = true,
        resolutionTimestamp: Long = 0L,
    ): UiState
}

package app.uistate

import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Either nothing to show yet, or one loaded ContentDto.
 */
sealed class ContentUiState {
    object Empty : ContentUiState()
    data class Configuration2(val content: ContentDto) : ContentUiState()

    companion object {
        /** The loaded state, under the name the story and video stream mappers build it with. */
        fun Configuration(contentDto: ContentDto): Configuration2 = Configuration2(contentDto)
    }
}

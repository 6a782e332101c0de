/*
 * Maps each video parent section filter, carrying a string value, to the list of media types that
 * filter should match.
 */
package com.sydarix.qub.common.media.dto

import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

enum class VideoParentSectionFilterEnum(val value: String) {
    ALL("ALL"),
    SHOW("SHOW"),
    MOVIE("MOVIE"),
    PERFORMANCE("PERFORMANCE"),
    DOCUMENTARY("DOCUMENTARY"),
    ;

    /**
     * The when is used as an expression, so adding a constant without a branch fails to compile.
     * ALL returns the four VIDEO_PARENT types plus SHOW.
     */
    fun toMediaTypes(): List<MediaTypeEnum> {
        return when (this) {
            ALL -> {
                listOf(
                    MediaTypeEnum.VIDEO_PARENT_DOCUMENTARY,
                    MediaTypeEnum.VIDEO_PARENT_MOVIE,
                    MediaTypeEnum.VIDEO_PARENT_PERFORMANCE,
                    MediaTypeEnum.VIDEO_PARENT_SHOW,
                    MediaTypeEnum.SHOW,
                )
            }

            // SHOW matches both the video-parent show type and the plain SHOW type.
            SHOW -> {
                listOf(MediaTypeEnum.VIDEO_PARENT_SHOW, MediaTypeEnum.SHOW)
            }

            MOVIE -> {
                listOf(MediaTypeEnum.VIDEO_PARENT_MOVIE)
            }

            PERFORMANCE -> {
                listOf(MediaTypeEnum.VIDEO_PARENT_PERFORMANCE)
            }

            DOCUMENTARY -> {
                listOf(MediaTypeEnum.VIDEO_PARENT_DOCUMENTARY)
            }
        }
    }
}

/*
 * Maps each video parent sub-typology one-to-one onto the matching media type, and keeps UNKNOWN
 * as UNKNOWN.
 */
package app.content.model

import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * The when has no else branch, so a value added to the enum stops this from compiling until it is
 * mapped.
 */
fun toMediaType(videoParentSubTypologyEnum: VideoParentSubTypologyEnum): MediaTypeEnum =
    when (videoParentSubTypologyEnum) {
        VideoParentSubTypologyEnum.DOCUMENTARY -> MediaTypeEnum.VIDEO_PARENT_DOCUMENTARY
        VideoParentSubTypologyEnum.MOVIE -> MediaTypeEnum.VIDEO_PARENT_MOVIE
        VideoParentSubTypologyEnum.PERFORMANCE -> MediaTypeEnum.VIDEO_PARENT_PERFORMANCE
        VideoParentSubTypologyEnum.SHOW -> MediaTypeEnum.VIDEO_PARENT_SHOW
        VideoParentSubTypologyEnum.UNKNOWN -> MediaTypeEnum.UNKNOWN
    }

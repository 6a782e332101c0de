/*
 * Wraps a ContentListDto with display settings; both copy overloads replace only the list data and
 * keep the background color and full-screen flag.
 */
package com.sydarix.qub.common.media.ui

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto

@Keep
data class ContentListUI(
    val data: ContentListDto,
    val backgroundColor: Int?,
    var isFullScreenCard: Boolean = false,
) {
    /**
     * isFullScreenCard is a var, so the copy takes its value at call time.
     */
    fun copy(contentListDto: ContentListDto): ContentListUI {
        return ContentListUI(contentListDto, backgroundColor, isFullScreenCard)
    }

    fun copy(contents: List<ContentDto>): ContentListUI {
        return ContentListUI(data.copy(contents), backgroundColor, isFullScreenCard)
    }
}

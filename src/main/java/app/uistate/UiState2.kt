/*
 * Common contract for screen states: identity, type tag, content list type and whether complete
 * info is needed.
 */
package app.uistate

import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum

interface UiState2 {
    val completeInfoNeeded: Boolean
    val contentListTypeEnum: ContentListTypeEnum
    val id: String
    val type: UiStateTypeEnum
}

/*
 * Callback a list uses to report a more-menu tap on content.
 */
package moremenu

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentMoreMenuListener {
    fun onMoreMenuClick(contentDto: ContentDto)
}

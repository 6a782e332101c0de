/*
 * Contract for building a content item's more-menu entries as a flow of item lists.
 */
package app.moremenu.factory

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow

interface MoreMenuUiFactory {
    fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>>
}

/*
 * Builds the more-menu for a custom page, which can hold only a share entry, as a cold flow
 * emitting one list. That list is empty when MoreMenuItemFactory returns null for share. Any other
 * content type throws when createMenuItems is called.
 */
package app.moremenu.factory

import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import app.moreMenu.command.CommandFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import moremenu.MoreMenuItemFactory

class CustomPageMoreMenuUiFactory(
    private val moreMenuCommandFactory: CommandFactory,
) : MoreMenuUiFactory {

    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        return if (contentDto is CustomPageDto) {
            createMenuItemList(contentDto)
        } else {
            throw Exception("The content must be a CustomPageDto")
        }
    }

    private fun createMenuItemList(customPageDto: CustomPageDto): Flow<List<MoreMenuItem>> = flow {
        val menuItems = mutableListOf<MoreMenuItem>()

        createShareMenuItem(customPageDto)?.let(menuItems::add)

        emit(menuItems)
    }

    private fun createShareMenuItem(customPageDto: CustomPageDto): MoreMenuItem? {
        // Sharing depends only on the page's isSharable flag; the other arguments are fixed.
        return MoreMenuItemFactory.createShareItem(customPageDto.isSharable, false, moreMenuCommandFactory)
    }

    companion object
}

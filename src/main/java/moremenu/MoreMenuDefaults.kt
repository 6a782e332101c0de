/*
 * Builds a fixed item with the vertical-dots icon, the more_menu title and Commands.noOp() as its
 * command.
 */
package moremenu

import app.moreMenu.command.Commands
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import com.videotron.clubillico.R

object MoreMenuDefaults {

    fun createMoreItem(): MoreMenuItem {
        return MoreMenuItem(R.drawable.ic_dots_vertical, R.string.more_menu, Commands.noOp())
    }
}

package moremenu

import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem

/**
 * Callback for when a menu item is clicked on
 */
interface MoreMenuItemListener {
    /**
     * @param moreMenuItem The menu Item that was clicked on
     */
    fun onMenuItemSelected(moreMenuItem: MoreMenuItem)
}

/*
 * Shows a guest restriction dialog with the given icon and message through the given
 * FragmentManager.
 */
package connection2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

interface GuestRestrictionDisplayer {
    fun showGuestRestrictionDialog(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        fragmentManager: FragmentManager
    )
}

/*
 * Implements GuestRestrictionDisplayer as a template: subclasses supply the dialog, and the shared
 * show step always uses the tag "GuestRestrictionDialogFragment".
 */
package connection2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

abstract class GuestRestrictionDialogDisplayer : GuestRestrictionDisplayer {

    abstract fun createGuestRestrictionDialog(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int
    ): GuestRestrictionDialogFragment

    override fun showGuestRestrictionDialog(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        fragmentManager: FragmentManager
    ) {
        val dialog = createGuestRestrictionDialog(iconRes, messageRes)
        // A new dialog is built on each call; nothing here checks whether one is already showing.
        dialog.show(fragmentManager, "GuestRestrictionDialogFragment")
    }
}

/*
 * Shows the guest restriction dialog with its icon made visible and clickable. A tap on the icon
 * opens the page for the scheme that the deep link view model reports, then dismisses the dialog.
 * The embedded connection view is a TransparentConnectionFragment. Dismissing through
 * dismissDialog also sends the user to profile management.
 */
package app.connect2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.toolbox.PageNavDirections
import connection2.ConnectionFragment
import connection2.GuestRestrictionDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.navigation.ProfileNavigationActions
import ui.ext.dismissSafely

class ConnectionDialogFragment(
    @DrawableRes private val iconRes: Int,
    @StringRes private val messageRes: Int
) : GuestRestrictionDialogFragment(iconRes, messageRes) {

    private val deepLinkViewModel: DeepLinkViewModel by viewModel()
    private fun getViewModel() = deepLinkViewModel

    /** Opens the page for the configured scheme, then dismisses the dialog **/
    private fun openSignInAndDismiss(view: View) {
        findNavController().navigate(
            PageNavDirections.actionToPage(
                getViewModel().getConfigScheme()
            )
        )
        dismissSafely()
    }

    /** Navigates to profile selection after dismissing **/
    override fun dismissDialog() {
        super.dismissDialog()
        // Navigation to profile management comes after the parent's dismissal, not before it.
        findNavController().navigate(ProfileNavigationActions.FACTORY.toProfileManage(true))
    }

    override fun createConnectionFragment(): ConnectionFragment =
        TransparentConnectionFragment()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // binding belongs to the parent; if it is null here, the icon stays as the parent left it
        // and no click handler is attached.
        binding?.drawableIcon?.visibility = View.VISIBLE
        binding?.drawableIcon?.setOnClickListener { openSignInAndDismiss(it) }
        return dialog
    }
}

/*
 * Hands the guest restriction displayer a ConnectionDialogFragment.
 */
package app.connect2

import com.videotron.clubillico.R
import connection2.GuestRestrictionDialogDisplayer
import connection2.GuestRestrictionDialogFragment

/**
 * Creates ConnectionDialogFragment as a guest restriction dialog
 */
class ConnectionDialogFragmentFactory : GuestRestrictionDialogDisplayer() {
    override fun createGuestRestrictionDialog(iconRes: Int, messageRes: Int): GuestRestrictionDialogFragment {
        // The iconRes argument is ignored: the dialog always uses the guest restriction image
        // together with the caller's message.
        return ConnectionDialogFragment(R.drawable.ic_guest_restriction_image, messageRes)
    }
}

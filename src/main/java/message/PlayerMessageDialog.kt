/*
 * Shows a non-cancelable message dialog whose only button is OK. The caller's onClose runs when
 * that button is pressed.
 */
package message

import androidx.fragment.app.FragmentActivity
import app.exclusive.DialogCallbacks
import app.exclusive.MessageDialogFragment

/**
 * A message of the player (for example the end of a live broadcast) in a dialog that only OK
 * closes; OK runs onClose.
 */
object PlayerMessageDialog {

    fun show(activity: FragmentActivity?, message: String, onClose: () -> Unit) {
        // Without an activity nothing is shown and onClose is never called.
        val fragmentManager = activity?.supportFragmentManager ?: return
        MessageDialogFragment.create(
            message = message,
            positiveButtonTextRes = android.R.string.ok,
            isCancelable = false
        ).also {
            it.callbacks = object : DialogCallbacks {
                // The dialog can't be cancelled, so this primary click is the only path that runs
                // onClose.
                override fun onPrimaryClick() = onClose()
            }
        }.show(fragmentManager, "ComposeDialogFragment")
    }
}

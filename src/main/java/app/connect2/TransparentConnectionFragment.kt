/*
 * Default connection buttons as embedded by ConnectionDialogFragment, with the login button's
 * background removed after the parent shows it.
 */
package app.connect2

import android.os.Bundle
import android.view.View

class TransparentConnectionFragment : ConnectionButtonsFragment() {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        loginButton?.background = null
    }
}

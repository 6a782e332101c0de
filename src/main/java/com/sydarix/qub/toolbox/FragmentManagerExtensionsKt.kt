package com.sydarix.qub.toolbox

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ui.ext.dismissSafely

/**
 * Dismisses every DialogFragment held directly by the activity's support fragment manager through
 * dismissSafely; child fragments nested inside other fragments are not visited.
 */
fun FragmentActivity.dismissDialogFragments() {
    supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>()
        .forEach { it.dismissSafely() }
}

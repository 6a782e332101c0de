/*
 * Extension helpers that hide or show the soft keyboard from an activity, a view or a fragment,
 * with the activity and fragment forms delegating to the view ones.
 */
package com.sydarix.qub.toolbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * With nothing focused, an unattached new View is used so there is always a receiver.
 */
@SuppressLint("ServiceCast")
fun Activity.hideKeyboard() {
    (currentFocus ?: View(this)).hideKeyboardFromView()
}

@SuppressLint("ServiceCast")
fun View.hideKeyboardFromView() {
    context.getSystemService(Context.INPUT_METHOD_SERVICE).run {
        val imm = this as InputMethodManager
        imm.hideSoftInputFromWindow(this@hideKeyboardFromView.windowToken, 0)
        this@hideKeyboardFromView.clearFocus()
    }
}


/**
 * Does nothing when the fragment is not attached to an activity.
 */
fun Fragment.hideKeyboardFromFragment() {
    this.activity?.apply { hideKeyboard() }
}

@SuppressLint("ServiceCast")
fun Activity.showKeyboard() {
    (currentFocus ?: View(this)).showKeyboardForView()
}

@SuppressLint("ServiceCast")
fun View.showKeyboardForView() {
    requestFocus()
    context.getSystemService(Context.INPUT_METHOD_SERVICE).run {
        val imm = this as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}


fun Fragment.showKeyboardFromFragment() {
    this.activity?.apply { showKeyboard() }
}

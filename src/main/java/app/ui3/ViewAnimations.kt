/*
 * Fades a View in after making it visible, or fades it out.
 */
package app.ui3

import android.view.View

/**
 * Makes the view visible and fades it in.
 */
fun View.showWithAnimation() {
    visibility = View.VISIBLE
    fadeIn()
}

/**
 * Fades the view out in place; it is GONE once the fade ends.
 */
fun View.hideWithAnimation() = fadeOut(0f)

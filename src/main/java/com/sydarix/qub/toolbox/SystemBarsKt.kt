/*
 * Shows or hides the system bars, the navigation bars and the bottom navigation view. On API R and
 * above, the bar helpers use a WindowInsetsController. Below that, they overwrite the decor view's
 * systemUiVisibility flags, so each call replaces every flag set by an earlier call.
 */
package com.sydarix.qub.toolbox

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.videotron.clubillico.R

/**
 * Below API R, SYSTEM_UI_FLAG_VISIBLE is 0, so assigning it clears every hiding and layout flag at
 * once.
 */
fun Activity.showSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.show(WindowInsets.Type.systemBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
    }
}

/**
 * On API R and above a null insetsController makes this do nothing.
 */
fun Activity.hideSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.hide(WindowInsets.Type.systemBars())
    } else {
        @Suppress("DEPRECATION", )
        window.decorView.systemUiVisibility = (
                // Comment reveal bars by gesture back to normal
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Hides navigation bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hides Status bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }
}


/**
 * On API R and above it acts through this view, so a null receiver does nothing; below that it
 * uses the activity's window, so a null activity does nothing.
 */
fun View?.showNavigationBars(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this?.windowInsetsController?.show(WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION")
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }
}

fun View?.hideNavigationBars(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this?.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION", )
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // Hides Status bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Hides navigation bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}

/**
 * GONE removes the view from layout, unlike INVISIBLE; if the activity has no bottomNavView,
 * nothing happens.
 */
fun Activity?.showBottomNav() {
    this?.findViewById<BottomNavigationView>(R.id.bottomNavView)?.visibility = View.VISIBLE
}

fun Activity?.hideBottomNav() {
    this?.findViewById<BottomNavigationView>(R.id.bottomNavView)?.visibility = View.GONE
}

/*
 * Gives the current display height and width in pixels, read again on every access.
 */
package app.ui3

import android.app.Application

class ScreenMetrics(private val application: Application) {
    val screenHeight : Int get() = application.resources.displayMetrics.heightPixels
    val screenWidth : Int get() = application.resources.displayMetrics.widthPixels
}

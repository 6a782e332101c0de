/*
 * Drawable load lifecycle callbacks, all no-ops by default, so implementers override only what
 * they need.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallbacks {

    fun onLoadStarted(drawable: Drawable) = Unit

    fun onLoadSucceeded(drawable: Drawable?) = Unit

    fun onLoadFailed(drawable: Drawable?) = Unit
}

package app.drawable

import android.view.View

/**
 * [DrawableCallbacks] bound to a [View].
 */
interface ViewDrawableCallbacks<T : View> : DrawableCallbacks {
    /**
     * Typed as T so implementers get their concrete view without casting.
     */
    val view: T
}

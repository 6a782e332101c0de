/*
 * A media route button that loads its remote indicator drawable from the MediaRouter theme when it
 * is built, keeps its own reference to whichever drawable was last set, and can refuse clicks
 * through a listener. Both constructors load the drawable and install it through the overridden
 * setter, which records it, so setIndicatorTint later tints that same instance. performClick
 * checks the listener first: if one is set and not active, it is reset and the click is refused.
 */
package com.sydarix.googlecast.mediaroute

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteButton
import app.cast3.CastSessionListener
import com.videotron.clubillico.R
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Extension of [MediaRouteButton] allowing setting its colors when constructing it using
 * XML layout.
 */
class ColorableMediaRouteButton : MediaRouteButton {

    /**
     * Kept up to date by the overridden setter; while null, setIndicatorTint does nothing.
     */
    private var remoteIndicatorDrawable: Drawable? = null
    /**
     * While null, every click goes to the base handling.
     */
    private var unauthorizedListener: CastSessionListener? = null

    constructor(context: Context) : super(context, null) {
        // Only a non-null drawable is installed; otherwise the button keeps the drawable from its
        // base constructor.
        remoteIndicatorDrawable = loadIndicatorDrawable(context)
        remoteIndicatorDrawable?.let { indicatorDrawable ->
            setRemoteIndicatorDrawable(indicatorDrawable)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        remoteIndicatorDrawable = loadIndicatorDrawable(context)
        remoteIndicatorDrawable?.let { indicatorDrawable ->
            setRemoteIndicatorDrawable(indicatorDrawable)
        }
    }

    private fun loadIndicatorDrawable(context: Context): Drawable? {
        // Wrapping the context resolves the style attributes against the MediaRouter theme,
        // whatever theme the caller's context carries.
        val themedContext = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        val a: TypedArray = themedContext.obtainStyledAttributes(
            null,
            androidx.mediarouter.R.styleable.MediaRouteButton,
            R.attr.mediaRouteButtonStyle,
            0
        )
        // Returns null when the indexed entry resolves to nothing.
        val remoteIndicatorDrawable = a.getDrawable(2)
        // The TypedArray must not be touched after recycle, so the drawable is read before it.
        a.recycle()

        return remoteIndicatorDrawable
    }

    /**
     * Sets the tint color for the button's remote indicator drawable.
     *
     * @param color The new indicator tint color.
     */
    fun setIndicatorTint(color: Int) {
        remoteIndicatorDrawable?.also { indicatorDrawable ->
            DrawableCompat.setTint(indicatorDrawable, color)
        }
    }

    fun setUnauthorizedListener(unAuthorizedListener: CastSessionListener) {
        this.unauthorizedListener = unAuthorizedListener
    }

    override fun performClick(): Boolean {
        // An inactive listener blocks the click: the base handling never runs.
        if (unauthorizedListener != null && !unauthorizedListener!!.isActive()) {
            unauthorizedListener?.reset()

            // Defer click handling to listener return false.
            return false
        }
        return super.performClick()
    }

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        // Stored before calling super, so a later tint targets the newest drawable; null clears
        // it.
        remoteIndicatorDrawable = drawable
        super.setRemoteIndicatorDrawable(drawable)
    }

    companion object {
    }
}

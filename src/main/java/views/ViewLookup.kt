package views

import android.view.View
import util.ViewBindingUtils

/**
 * Typed view lookups for fragments that bind their layout by hand.
 */
object ViewLookup {

    /** The view with [id] under a child of [rootView], or null. */
    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = ViewBindingUtils.findChildViewById(id, rootView)

    /** As [findChildView], cast to the type the caller names. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? =
        ViewBindingUtils.findChildViewById(id, rootView) as T?
}

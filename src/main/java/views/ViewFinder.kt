package views

import android.view.View
import util.ViewBindingUtils

/**
 * View lookups for fragments and views that bind their layout by hand.
 */
object ViewFinder {

    /** The view with [id] under a child of [rootView], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewBindingUtils.findChildViewById(id, rootView)

    /** Same lookup as [findChildViewById]. */
    @JvmStatic
    fun findView(id: Int, rootView: View?): View? = ViewBindingUtils.findChildViewById(id, rootView)
}

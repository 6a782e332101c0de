/*
 * Disables WebViews throughout a view tree and keeps doing so as children are added, and checks
 * whether a video view runs in television UI mode.
 */
package ui.tv

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.brightcove.player.view.BaseVideoView

private val hierarchyListener =  object : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child == null) {
            return
        }

        // The recursion covers the added child's whole subtree, so nested groups also receive the
        // listener.
        guardViewHierarchy(child)
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}

// Disables every WebView in the hierarchy, including views added later
fun guardViewHierarchy(candidate: View) {
    if (candidate is WebView) {
        candidate.isEnabled = false
        candidate.isFocusable = false
    }

    if (candidate is ViewGroup) {
        // A ViewGroup holds a single hierarchy listener, so any listener it already had is
        // replaced by this shared one.
        candidate.setOnHierarchyChangeListener(hierarchyListener)
        candidate.children.forEach {
            guardViewHierarchy(it)
        }
    }
}

fun BaseVideoView.isTvMode(): Boolean {
    val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    // A null context or an unavailable UiModeManager yields false.
    return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

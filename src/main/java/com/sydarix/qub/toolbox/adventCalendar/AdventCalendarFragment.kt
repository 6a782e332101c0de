/*
 * Shows a configured web page in a fragment under a collapsing toolbar. onCreateView inflates the
 * layout and builds the binding by hand. onViewCreated then sets the toolbar title and loads the
 * URL from the config view model with JavaScript enabled. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.sydarix.qub.toolbox.adventCalendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WebContainerBinding
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.videotron.clubillico.R
import app.config3.ConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewBindingUtils

class AdventCalendarFragment : CollapsingToolbarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * once its view is torn down.
     */
    private var binding: WebContainerBinding? = null
    private val viewModel : ConfigViewModel by viewModel()

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCalendarPage() {
        // If the binding is already null because the view was destroyed, nothing is loaded.
        binding?.webContainer?.let {
            it.settings.javaScriptEnabled = true
            // JavaScript is enabled before this call, so the page's scripts can run when it loads.
            it.loadUrl(viewModel.getConfigValue())
        }
    }

    private fun setScreenTitle() {
        setToolbarTitle(getString(R.string.advent_calendar))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_advent_calendar,container,false)
        // Bind the web view by hand; the layout root is the ConstraintLayout
        val webView = ViewBindingUtils.findChildViewById(R.id.adventCalendarWebView, view) as WebView?
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.adventCalendarWebView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Throws ClassCastException if the inflated root is any other type.
        val layout = view as ConstraintLayout
        binding = WebContainerBinding(layout, webView)
        return layout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitle()
        // Runs after onCreateView has set the binding, so the web view is available here.
        loadCalendarPage()
    }
}

/*
 * Hosts a web view inside a fragment that draws its own header bar with a close icon and a title,
 * in place of the activity's action bar. onCreateView inflates the layout and builds the view
 * bindings by hand, onViewCreated hides the activity action bar, sets the title and wires the
 * close icon, and onDestroyView releases the bindings. Navigation arguments give the title text
 * and choose whether page titles from the web view replace it.
 */
package com.sydarix.qub.toolbox.internalWebView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import com.sydarix.qub.toolbox.webview.WebviewFragment
import com.videotron.clubillico.R
import app.ui.binding.ConstraintIconTextBinding
import app.ui.binding.WebViewBinding2
import app.webview.InternalWebviewFragmentArgs
import views.ViewFinder

open class InternalWebviewFragment : WebviewFragment() {

    private val argsModel: InternalWebviewFragmentArgs by navArgs()
    /**
     * Falls back to an empty string when the navigation argument carries no title; lazy, so the
     * arguments are read only on first use.
     */
    override val title by lazy { argsModel.title ?: "" }
    /**
     * Nullable because it only exists between onCreateView and onDestroyView, so every use goes
     * through a safe call and does nothing outside that span.
     */
    private var binding: WebViewBinding2? = null
    private var interceptFlag = false

    /**
     * The lint suppression is needed because setShowHideAnimationEnabled is a restricted AppCompat
     * API.
     */
    @SuppressLint("RestrictedApi")
    private fun configureActionBar() {
        supportActionBar?.apply {
            // Animation is turned off first so the activity bar disappears at once instead of
            // sliding out over the fragment's own header.
            setShowHideAnimationEnabled(false)
            hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each required view is looked up by ID and a missing one throws NullPointerException
        // naming the resource, so a broken layout fails here rather than later on a null binding.
        val view = inflater.inflate(R.layout.fragment_internal_webview, container, false)
        // The action bar views are looked up inside the included action bar layout
        val actionBarView = ViewFinder.findChildViewById(R.id.actionBarLayout, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionBarLayout))
        val closeImage = ViewFinder.findChildViewById(R.id.actionBarCloseIv, actionBarView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + actionBarView.resources.getResourceName(R.id.actionBarCloseIv))
        val titleText = ViewFinder.findChildViewById(R.id.actionBarTitleTv, actionBarView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + actionBarView.resources.getResourceName(R.id.actionBarTitleTv))
        val actionBarBinding = ConstraintIconTextBinding(actionBarView as ConstraintLayout, closeImage, titleText)
        val webView = ViewFinder.findChildViewById(R.id.webview, view) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webview))
        val root = view as ConstraintLayout
        binding = WebViewBinding2(root, actionBarBinding, webView)
        return root
    }

    private fun setupCloseButton() {
        binding?.contentBinding?.drawableIcon?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setTitleText(text: String?) {
        binding?.contentBinding?.mainTitle?.apply {
            this.text = text
        }
    }

    override fun onPageTitleReceived(title: String?) {
        super.onPageTitleReceived(title)
        // When useWebviewTitle is false, the text set in onViewCreated stays for the whole page
        // lifetime.
        if (argsModel.useWebviewTitle) {
            setTitleText(title)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so getWebView returns null while the base class tears down the
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun getWebView(): WebView? {
        return binding?.webView
    }

    override val interceptEnabled: Boolean
        get() = interceptFlag

    override val initialUrl: String
        get() = title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureActionBar()
        // Shows initialUrl, which returns the same value as title, until onPageTitleReceived may
        // replace it.
        setTitleText(initialUrl)
        setupCloseButton()
    }
}

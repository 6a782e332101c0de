/*
 * Hosts a configured WebView in a collapsing-toolbar screen and decides which links leave it.
 * onCreateView builds the binding, then onViewCreated sets the toolbar title, configures the web
 * view and loads the default URL. Hosts of URLs loaded through loadUrl go into loadedHosts, which
 * alone decides whether geolocation prompts are granted and HTTP auth credentials are sent.
 * Subclasses adjust behavior by overriding domain, initialUrl, interceptEnabled, inAppNavigation
 * and loadDefaultUrl.
 */
package com.sydarix.qub.toolbox.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import util.ViewBindingUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.WebViewBinding
import app.ui3.reloadPage
import app.webview.args.WebviewFragmentArgs
import app.webview.args.WebviewViewModel
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.sydarix.qub.toolbox.InternalWebviewNavigationActions
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel

open class WebviewFragment : CollapsingToolbarFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; all web view access goes through
     * getWebView and does nothing outside that window.
     */
    private var binding: WebViewBinding? = null

    /**
     * Lowercased hosts of URLs passed to loadUrl; pages reached by in-page navigation add nothing
     * here.
     */
    private val loadedHosts = mutableSetOf<String>()

    private val service: WebviewFragmentArgs by navArgs()
    val viewModel: WebviewViewModel by viewModel()
    open val inAppNavigation = false
    open val initialUrl: String = ""
    open val title: String = ""
    open val interceptEnabled = true
    /**
     * Lazy so the nav argument is read on first use; it is also the text isExternalUrl searches
     * for.
     */
    open val domain: String by lazy { service.url }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        getWebView()?.run {
            webChromeClient = object : WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // An origin with no host is denied; the final false means the grant is not
                    // retained, so later prompts reach this method again.
                    val originHost = origin?.let { Uri.parse(it).host?.lowercase() }
                    val allowed = originHost != null && originHost in loadedHosts
                    callback?.invoke(origin, allowed, false)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    onPageTitleReceived(view?.title)
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler?,
                    host: String?,
                    realm: String?
                ) {
                    val requestHost = host?.lowercase()
                    // Credentials go only to hosts this fragment loaded itself; any other host
                    // gets the default WebViewClient handling.
                    if (requestHost == null || requestHost !in loadedHosts) {
                        super.onReceivedHttpAuthRequest(view, handler, host, realm)
                        return
                    }
                    // urlPairs is destructured into the user name and password handed to the
                    // handler.
                    val (username, pwd) = viewModel.urlPairs
                    handler?.proceed(username, pwd)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val requestUrl = request?.url.toString()
                    // isAdded guards findNavController and startActivity, which need an attached
                    // fragment. Returning true stops the WebView from loading the URL; false lets
                    // it load in place.
                    return if (interceptEnabled && isExternalUrl(requestUrl) && isAdded) {
                        try {
                            if (inAppNavigation) {
                                findNavController().navigate(
                                    InternalWebviewNavigationActions.create(
                                        url = requestUrl,
                                        title = this@WebviewFragment.title
                                    )
                                )
                            } else {
                                startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                            }
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                context,
                                R.string.cannot_handle_intent_url,
                                Toast.LENGTH_LONG
                            ).show()
                            // When no app can open the link, a toast is shown and the WebView
                            // loads it itself.
                            return false
                        }
                        true
                    } else {
                        false
                    }
                }
            }
            settings.javaScriptEnabled = true
            // setting to be able to read the current location
            settings.setGeolocationEnabled(true)
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            loadDefaultUrl()
        }
    }

    /**
     * Appends the view model's parameters to domain; SlugWebviewFragment replaces this with a
     * slug-built URL.
     */
    open fun loadDefaultUrl() {
        loadUrl(
            viewModel.appendUrlParams(domain)
        )
    }

    open fun onPageTitleReceived(title: String?) {

    }

    open fun getWebView(): WebView? = binding?.engageWebView

    fun loadUrl(url: String) {
        // Lowercased to match the lowercase checks in the geolocation and auth callbacks; a URL
        // without a host records nothing.
        Uri.parse(url).host?.let { loadedHosts.add(it.lowercase()) }
        getWebView()?.loadUrl(url)
    }

    /**
     * A URL counts as internal whenever domain appears anywhere in its text; host and path are not
     * parsed.
     */
    open fun isExternalUrl(requestUrl: String) = !requestUrl.contains(domain)

    /**
     * Runs reloadPage on the web view, and does nothing once the view is gone.
     */
    fun hideKeyboard() {
        getWebView()?.run {
            reloadPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        // the web view is required in the inflated layout
        val webView = ViewBindingUtils.findChildViewById(R.id.webview, view) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.webview)
            )
        // The root of fragment_webview must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        this.binding = WebViewBinding(
            layout,
            webView
        )
        return layout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from initialUrl, which stays empty unless a subclass overrides it.
        setToolbarTitle(initialUrl)
        setupWebView()
    }
}

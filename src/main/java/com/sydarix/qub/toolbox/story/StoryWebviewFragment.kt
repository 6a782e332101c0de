/*
 * Shows one story in a web view. onViewCreated wires the buttons, configures the web view and
 * starts the fetch, and each story the view model publishes restyles the footer and the source
 * button before loading the page. The page URL comes from the navigation arguments and the view
 * model's selected host. loadStory records that URL's host in storyHost, so the web view client
 * answers HTTP authentication only for it. Picking another host in the popup reloads the page
 * through the same loadStory path.
 */
package com.sydarix.qub.toolbox.story

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.StepDataFactory
import app.story.StoryClickHandler
import app.story.StoryImageLoader
import app.story.StoryWebviewViewModel
import app.ui.binding.StoryWebviewBinding
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.toolbox.observeScreenEvents
import com.videotron.clubillico.R
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A story's web page: the story is fetched by its slug, then its page is loaded from the selected story host.
 * The buttons go back, pick the host (only when a second host is configured), open the story's source and open
 * the story's more menu.
 */
class StoryWebviewFragment : BaseContentMoreMenuFragment() {

    private val args: StoryWebviewFragmentArgs by navArgs()
    private val viewModel: StoryWebviewViewModel by viewModel()
    private val storyImageLoader: StoryImageLoader by inject()
    private val stepDataFactory: StepDataFactory by inject()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a null check, so a
     * callback that arrives after the view is gone does nothing.
     */
    private var binding: StoryWebviewBinding? = null
    /**
     * Host of the URL last passed to loadUrl. While it is null, no authentication request matches,
     * so none is answered with credentials.
     */
    private var storyHost: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story_webview, container, false)
        binding = StoryWebviewBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Each button gets its own handler index on the same fragment.
            backButton.setOnClickListener(StoryClickHandler(this@StoryWebviewFragment, 0))
            hostButton.setOnClickListener(StoryClickHandler(this@StoryWebviewFragment, 1))
            sourceButton.setOnClickListener(StoryClickHandler(this@StoryWebviewFragment, 2))
            menuButton.setOnClickListener(StoryClickHandler(this@StoryWebviewFragment, 3))
            // Without a second host, the host button stays hidden.
            hostButton.isVisible = viewModel.hasWebHost()
        }
        // Runs before the story observer is registered, so the client, user agent and text zoom
        // are in place before the first loadUrl.
        setupWebView()
        // Only an explicit true shows the progress bar; null or false hides it.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { binding?.progressBar?.isVisible = it == true }
        observeScreenEvents(this, viewModel)
        // Every story delivered reloads the page. This includes the latest story handed again to
        // the observer of a newly created view.
        viewModel.getStoryState().observe(viewLifecycleOwner) { story ->
            binding?.let { storyImageLoader.bindStoryBackground(it.footer, null, story) }
            // A blank or missing source name leaves the button with its text from the layout.
            story.sourceReference?.name?.takeIf { it.isNotBlank() }?.let { binding?.sourceButton?.text = it }
            loadStory()
        }
        viewModel.fetchStory(args.storySlug, args.bypassEmbargo)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding?.webView?.run {
            webViewClient = object : WebViewClient() {
                // The selected host's credentials answer its HTTP authentication, when it has any.
                override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                    val credentials = viewModel.currentCredentials
                    // Credentials go only to the host of the page this fragment loaded, compared
                    // ignoring case. Any other host, or no credentials, gets the default handling.
                    if (credentials == null || host == null || !host.equals(storyHost, ignoreCase = true)) super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    else handler?.proceed(credentials.first, credentials.second)
                }
            }
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = viewModel.userAgent
            // textZoom is a percentage. With the default size it stays at 100; otherwise a
            // fontSize of 120 draws text at 120 percent.
            settings.textZoom = if (viewModel.isDefaultFontSizeEnabled()) 100 else viewModel.fontSize
        }
    }

    /** The page of the story on the selected host; its tracking parameters need the fetched story. */
    private fun loadStory() {
        val webView = binding?.webView ?: return
        // Built from the navigation arguments and the host selected at this moment, not from the
        // fetched story's fields.
        val url = viewModel.getStoryUrl(args.storySlug, args.bypassEmbargo, args.isFromNotification)
        // Recorded before loading, so an authentication request raised by this load finds the
        // matching host. A URL without a host leaves it null.
        storyHost = Uri.parse(url).host
        webView.loadUrl(url)
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: StoryWebviewFragment, view: View) {
            fragment.findNavController().popBackStack()
        }

        /** Lists the story hosts; the one picked serves the story from then on. */
        @JvmStatic
        fun onPopupClick(fragment: StoryWebviewFragment, view: View) {
            val hosts = fragment.viewModel.webHosts
            PopupMenu(view.context, view).apply {
                // Item id and order both equal the list index. So hosts ["a", "b"] give items 0
                // and 1, and picking the second item selects hosts[1].
                hosts.forEachIndexed { index, host -> menu.add(0, index, index, host) }
                setOnMenuItemClickListener { item ->
                    fragment.viewModel.selectHost(hosts[item.itemId])
                    fragment.loadStory()
                    true
                }
            }.show()
        }

        /** Opens the story's source, a feed or a page by its type; does nothing before the story is fetched or without a source. */
        @JvmStatic
        fun onNavigateClick(fragment: StoryWebviewFragment, view: View) {
            // Null until the first story is published, so a tap before the fetch ends does
            // nothing.
            val story: StoryDto = fragment.viewModel.getStoryState().value ?: return
            val source = story.sourceReference?.takeIf { it.slug.isNotBlank() } ?: return
            fragment.findNavController().navigate(fragment.stepDataFactory.stepDataForSource(source, true).content)
        }

        /** Opens the story's more menu once the story is fetched. */
        @JvmStatic
        fun onMenuClick(fragment: StoryWebviewFragment, view: View) {
            val story = fragment.viewModel.getStoryState().value ?: return
            fragment.showMoreMenu(fragment.buildContentMoreMenu(story))
        }
    }
}

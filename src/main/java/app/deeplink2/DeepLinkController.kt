/*
 * Turns incoming intents and URIs into in-app navigation, external URL opening or account actions,
 * and holds them back while an interstitial ad is showing. An intent or URI goes through
 * handleIntent or dispatchUri to the view model, whose LiveData streams are observed once start
 * has run. Each observer routes its value through whenAdReady, which either runs the action at
 * once or stores it in pendingAction until the ad flow moves from Success to None. start must run
 * before any dispatch, since it sets the lateinit schemes, URL lists, NavController, lifecycle
 * owner and context that dispatch and navigation read.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.deeplink.NativeLinkType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.ContestDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.toolbox.AudioShowDirections
import com.sydarix.qub.toolbox.ChannelDetailsNavDirections
import com.sydarix.qub.toolbox.FeedNavigation
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.PageNavDirections
import com.sydarix.qub.toolbox.StoryNavigationDirections
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.VideoParentNavigationActions
import com.sydarix.qub.toolbox.VideoStreamNavigationActions
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.sydarix.qub.toolbox.WebviewNavigationDirections
import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import com.sydarix.qub.toolbox.openUrl
import connection2.ConnectIntentFactory
import ads.interstitial.InterstitialAdController
import custompage.CustomPageDirections
import deeplink.DeepLinkResult
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/**
 * Orchestrates deep linking for the application.
 * Handles parsing of deep link URIs, observing navigation events,
 * and managing interstitial ads before following links.
 */
class DeepLinkController(
    private val deepLinkViewModel: DeepLinkViewModel,
    private val connectionIntentFactory: ConnectIntentFactory,
    private val loadInterstitialAdService: InterstitialAdController,
) {
    companion object {
        /**
         * True only for the exact scheme "local-link"; parseDeepLinkUri rewrites such URIs before
         * they are used.
         */
        fun isLocalLink(uri: Uri): Boolean = uri.scheme == "local-link"
    }

    /**
     * One analytics object, tagged with the embed source type, is shared by the feed, video
     * stream, video and video parent destinations.
     */
    private val analytics = AnalyticsDto(TrackingSourceType.SOURCE_TYPE_EMBED.value)

    /**
     * Posted with Unit when a CONNECT native link arrives, so observers of connectEvents get only
     * the signal and no payload.
     */
    private val _connectEvents = MutableLiveData<Unit>()
    val connectEvents: LiveData<Unit> = _connectEvents
    /**
     * Exposes the view model's playLiveData unchanged; this class never observes it itself.
     */
    val deepLinkLiveData = this@DeepLinkController.deepLinkViewModel.playLiveData

    /** The last known load state of the interstitial ad. */
    private var interstitialState: AdLoadResult = AdLoadResult.None

    /** The deep link schemes handled by the app. */
    private lateinit var schemes: List<String>

    /** The web deep link url patterns passed along when dispatching a deep link. */
    private lateinit var webDeepLinkUrls: List<String>
    /**
     * Passed to the view model together with schemes and webDeepLinkUrls on every dispatch.
     */
    private lateinit var branchDeepLinkUrls: List<String>

    /** The action deferred until the loaded interstitial ad is done. */
    private var pendingAction: () -> Unit = {}

    private lateinit var navController: NavController
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Every extractDeepLinkUri call sets this to whether the intent carried a NAV_URI extra, and
     * it is handed to the story destination. URIs sent straight to dispatchUri leave the previous
     * value in place.
     */
    private var hasNavUri: Boolean = false
    private lateinit var context: Context

    /**
     * Navigates to the destination matching the type of the deep link's content.
     *
     * @param deepLinkResult the resolved deep link
     * */
    private fun navigateToContentItem(deepLinkResult: DeepLinkResult) {
        // Checks the content type in a fixed order and stops at the first match; a null
        // navigateDto or an unmatched type navigates nowhere.
        val navigateDto: ContentDto? = deepLinkResult.navigateDto
        if (navigateDto is StoryDto) {
            navigateToStory(navigateDto.slug, deepLinkResult.bypassEmbargo)
            return
        }
        if (navigateDto is VideoDto) {
            navigateToVideo(navigateDto)
            return
        }
        if (navigateDto is VideoParentDto) {
            navigateToVideoParent(navigateDto.slug)
            return
        }
        if (navigateDto is ChannelDetailsDto) {
            navigateToChannel(navigateDto.slug)
            return
        }
        if (navigateDto is VideoStreamDto) {
            navigateToVideoStream(navigateDto.slug)
            return
        }
        if (navigateDto is PageDto) {
            navigateToPage(navigateDto.slug)
            return
        }
        if (navigateDto is AudioShowDto) {
            navigateToAudioShow(navigateDto.slug)
            return
        }
        if (navigateDto is FeedDto) {
            navigateToFeed(navigateDto.slug, navigateDto.title)
            return
        }
        if (navigateDto is ContentListDto) {
            val slug = navigateDto.slug
            val title = navigateDto.title
            val contentOwnerEnum = navigateDto.owner
            // Owner and media type are optional on the list, and a missing value becomes an empty
            // string. For example, no owner and a media type whose value is "audio" give the call
            // (slug, title, "", "audio").
            var str = ""
            val stringValue: String = contentOwnerEnum?.value ?: ""

            val mediaTypeEnum = navigateDto.mediaType
            val mediaTypeValue = mediaTypeEnum?.value
            if (mediaTypeValue != null) {
                str = mediaTypeValue
            }
            navigateToContentList(slug, title, stringValue, str)
            return
        }
        if (navigateDto is CustomPageDto) {
            navigateToCustomPage(navigateDto.slug, navigateDto.title, navigateDto.customId)
            return
        }
        // This is the last case, so it needs no return.
        if (navigateDto is ContestDto) {
            navigateToContest(navigateDto.slug, navigateDto.title)
        }
    }

    /**
     * Contests open in a web view destination built from the slug and title.
     */
    private fun navigateToContest(contentName: String, str: String): Unit {
        this.navController.navigate(WebviewNavigationDirections.webviewAction(contentName, str))
    }

    private fun navigateToContentList(contentName: String, str: String, str2: String, str3: String): Unit {
        this.navController.navigate(
            NavigationActions.create(contentName, str, str2, str3)
        )
    }

    private fun navigateToCustomPage(contentName: String, str: String, str2: String?): Unit {
        this.navController.navigate(
            CustomPageDirections.create(contentName, str, str2)
        )
    }

    private fun navigateToFeed(contentName: String, str: String): Unit {
        this.navController.navigate(FeedNavigation.create(this.analytics, contentName, str))
    }

    /**
     * The second argument is the result's bypassEmbargo value, and a null slug becomes an empty
     * string.
     */
    private fun navigateToStory(str: String?, sessionToken: String?) {
        this.navController.navigate(
            StoryNavigationDirections.storyAction(
                str ?: "",
                sessionToken,
                this.hasNavUri
            )
        )
    }

    private fun navigateToAudioShow(str: String) {
        this.navController.navigate(AudioShowDirections.toAudioShow(str, ""))
    }

    private fun navigateToChannel(str: String) {
        this.navController.navigate(ChannelDetailsNavDirections.actionToChannelDetails(str))
    }

    private fun navigateToVideoStream(contentName: String): Unit {
        this.navController.navigate(VideoStreamNavigationActions.create(contentName, this.analytics))
    }

    private fun navigateToVideo(videoDto: VideoDto): Unit {
        // The second and fourth arguments are empty strings; the video's referenceId is forwarded
        // as the last argument.
        this.navController.navigate(VideoDetailsNavDirections.create(videoDto.slug, "", this.analytics, "", videoDto.referenceId))
    }

    private fun navigateToVideoParent(contentName: String): Unit {
        this.navController.navigate(VideoParentNavigationActions.create(contentName, "", this.analytics))
    }

    private fun navigateToPage(contentName: String): Unit {
        this.navController.navigate(PageNavDirections.actionToPage(contentName))
    }

    /**
     * Receives strings from webViewLiveData, not from content DTOs.
     */
    private fun navigateToLibraryItem(str: String) {
        this.navController.navigate(WebviewNavigationActions.create(str))
    }

    /**
     * Rewrites a local-link URI with the given default deep link scheme.
     */
    private fun replaceLocalScheme(uri: Uri, qubDeepLinkDefaultScheme: String): Uri {
        var uri = uri
        if (uri.scheme == "local-link") {
            val uriString: String = uri.toString()
            uri = Uri.parse(uriString.replaceFirst("local-link", qubDeepLinkDefaultScheme))
        }
        return uri
    }

    /**
     * Parses the given url, rewriting it first when it is a local link.
     */
    fun parseDeepLinkUri(ur: String, qubDeepLinkDefaultScheme: String): Uri {
        // URIs that are not local links are returned exactly as parsed.
        var uri = Uri.parse(ur)
        if (isLocalLink(uri)) {
            uri = replaceLocalScheme(uri, qubDeepLinkDefaultScheme)
        }
        return uri
    }

    /**
     * Takes a nullable Intent and attempts to retrieve the deep link URI from
     * the Intent's data, if not present then checks the extras.
     */
    private fun extractDeepLinkUri(intent: Intent?): Uri? {
        val dataUri = intent?.data
        // The extra is read even when data is present, so hasNavUri can be true while the data URI
        // is the one returned.
        val extraUri = intent?.extras?.getString("NAV_URI")?.let {
            Uri.parse(it)
        }
        hasNavUri = extraUri != null
        // The intent's data wins over the NAV_URI extra; a null intent yields null and sets
        // hasNavUri to false.
        return dataUri ?: extraUri
    }

    /**
     * Extracts the deep link URI from the intent and dispatches it, if any.
     */
    fun handleIntent(intent: Intent?) {
        val uri = extractDeepLinkUri(intent)
        // Intents that carry no URI are ignored.
        if (uri != null) {
            dispatchUri(uri)
        }
    }

    /**
     * Hands the URI and the lists stored by start to the view model, and results come back through
     * the LiveData observed in observeAll. If start has not run, the lateinit reads throw.
     */
    fun dispatchUri(uri: Uri) {
        deepLinkViewModel.getDeepLinkDto(
            uri, schemes, webDeepLinkUrls, branchDeepLinkUrls
        )
    }

    /**
     * Observes urls to open outside of the in-app navigation.
     */
    private fun observeUrls() {
        // Null urls are accepted here and dropped later in openExternalUrl.
        deepLinkViewModel.chromeLiveData.observe(this.lifecycleOwner, Observer {
            whenAdReady {
                openExternalUrl(it)
            }
        })
    }

    /**
     * Observes links that navigate to a web view destination.
     */
    private fun observeRoutes() {
        deepLinkViewModel.webViewLiveData.observe(this.lifecycleOwner, Observer {
            whenAdReady {
                navigateToLibraryItem(it)
            }
        })
    }

    private fun observeInterstitialAd() {
        // Collection runs only while the owner is at least STARTED and restarts each time it
        // returns to STARTED; it ends with the lifecycle scope.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadInterstitialAdService.getAdFlow().collect {
                    // The previous state is read before it is replaced, and a change from Success
                    // to None runs the deferred action. For example, None→Success makes new links
                    // wait, then Success→None runs the one stored.
                    val wasWaitingAfterAdSuccess = interstitialState is AdLoadResult.Success
                    val canFollowLink = it is AdLoadResult.None

                    if (wasWaitingAfterAdSuccess && canFollowLink) {
                        pendingAction()
                    }
                    // Updated after the check so that the next emission compares against this one.
                    interstitialState = it
                }
            }
        }
    }

    private fun observeNativeLinks() {
        // Values that are not a NativeLinkType are skipped.
        deepLinkViewModel.nativeLiveData.observe(lifecycleOwner, Observer {
            (it as? NativeLinkType)?.let { type -> whenAdReady { handleNativeLink(type) } }
        })
    }

    /**
     * Observes intents meant for navigation to a specific deep link result .
     */
    private fun observeContent() {
        deepLinkViewModel.navigateLiveData.observe(lifecycleOwner, Observer {
            whenAdReady { navigateToContentItem(it) }
        })
    }

    private fun observeAll() {
        // Each LiveData observer below is bound to lifecycleOwner, so delivery stops once that
        // owner is destroyed.
        observeInterstitialAd()

        observeContent()
        observeNativeLinks()
        observeRoutes()
        observeUrls()

    }

    /**
     * Defers the action until the interstitial ad is done when one is loaded.
     * Otherwise, it performs the action immediately.
     */
    private fun whenAdReady(action: () -> Unit) {
        val adIsWaiting = interstitialState is AdLoadResult.Success
        // Only one action is held: a later link that arrives while the ad is up replaces the
        // earlier one, and an immediate run clears any stored action.
        pendingAction = if (adIsWaiting) action else { {} }
        if (!adIsWaiting) {
            action()
        }
    }

    /**
     * Opens the given url.
     */
    private fun openExternalUrl(url: String?) {
        // openUrl receives the context that start stored.
        if (url != null)
            openUrl(context, url)
    }

    /**
     * Emits a connect event or starts the register screen depending
     * on the link type.
     */
    private fun handleNativeLink(type: NativeLinkType) {
        // Only CONNECT and REGISTER do anything; any other type is ignored.
        when (type) {
            NativeLinkType.CONNECT -> _connectEvents.postValue(Unit)
            NativeLinkType.REGISTER -> context.startActivity(
                connectionIntentFactory.createRegisterIntent(context)
            )
            else -> {
            }
        }
    }

    /**
     * Stores the collaborators and then registers every observer; each call registers a new set of
     * observers.
     */
    fun start(
        schemes: List<String>,
        webDeepLinkUrls: List<String>,
        branchDeepLinkUrls: List<String>,
        navController: NavController,
        lifecycleOwner: LifecycleOwner,
        context: Context,
    ) {
        this.schemes = schemes
        this.webDeepLinkUrls = webDeepLinkUrls
        this.branchDeepLinkUrls = branchDeepLinkUrls
        this.navController = navController
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        observeAll()
    }
}

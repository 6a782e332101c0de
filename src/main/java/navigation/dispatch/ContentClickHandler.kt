/*
 * Routes clicks on content cards to a destination: onItemClick matches the item-type ordinal,
 * pulls fields out of the MultiContentData and hands them to a private opener. The opener
 * navigates the NavController, starts playback through the PlayerSharedViewModel, or opens a URL
 * through the Context. Poster cards unwrap a nested MultiContentData and re-enter onItemClick, and
 * Link cards dispatch again on their id string. Video, feed and stream navigations carry an
 * AnalyticsDto built from the constructor's tracking source and the card's sourceContentId.
 * Playback uses its own source type instead.
 */
package navigation.dispatch

import android.content.Context
import androidx.navigation.NavController
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.AdventCalendarNavigationDirections
import com.sydarix.qub.toolbox.AudioShowDirections
import com.sydarix.qub.toolbox.CatchUpNavDirections
import com.sydarix.qub.toolbox.ChannelDetailsNavDirections
import com.sydarix.qub.toolbox.CustomPageNavDirections
import com.sydarix.qub.toolbox.FeedNavigation
import com.sydarix.qub.toolbox.InstantStoriesNavigationActions
import com.sydarix.qub.toolbox.InternalWebviewNavigationActions
import com.sydarix.qub.toolbox.PageNavDirections
import com.sydarix.qub.toolbox.RadioBlockNavigation
import com.sydarix.qub.toolbox.ScheduleNavigation
import com.sydarix.qub.toolbox.StoryNavigationDirections
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.VideoParentNavigationActions
import com.sydarix.qub.toolbox.VideoStreamNavigationActions
import com.sydarix.qub.toolbox.WebviewNavigationDirections
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.sydarix.qub.toolbox.openUrl
import app.config2.AppConfigProvider
import app.feature.DirectPageFeature
import app.featureflags.FeatureChecker
import app.content.model.getRatioImageUrl
import player.PlayerSharedViewModel
import app.ui3.isInternalLink

/**
 * The context may be null. The openers that need it, for books and for non-internal external
 * links, then do nothing.
 */
open class ContentClickHandler(
    private val context: Context?,
    private val navController: NavController,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val trackingSourceType: TrackingSourceType,
    private val featureFlagService: FeatureChecker? = null,
    private val configService: AppConfigProvider? = null,
) : ItemClickListener {

    /**
     * Evaluated once, on first access, so later flag changes are not seen by this instance.
     * Without a feature checker it is false.
     */
    private val directPageFlag by lazy {
        featureFlagService
            ?.isFeatureEnabled(DirectPageFeature("loadDirectPage"))
            ?: false
    }

    private fun isDirectPageEnabled(): Boolean {
        return directPageFlag
    }

    /**
     * itemType is matched against ItemType ordinals, so it must come from that same enum. An
     * ordinal with no branch, such as AudioSeason or VideoSeason, does nothing.
     */
    override fun onItemClick(itemType: Int, multiContentData: MultiContentData) {
        when (itemType) {
            ItemType.TelneVex.ordinal -> {
                openTelneVex(multiContentData)
            }

            ItemType.Poster.ordinal -> handleNestedItem(multiContentData)
            ItemType.Link.ordinal -> handleLinkItem(multiContentData)
            // The cast is unchecked: a contentDto of another type throws ClassCastException, while
            // null passes through and openBook then does nothing.
            ItemType.Book.ordinal -> openBook(multiContentData.contentDto as BookDto?)
            ItemType.Segments.ordinal -> openSegments(multiContentData)
            // A missing containerSlug is sent as an empty string.
            ItemType.Episode.ordinal -> openEpisode(
                multiContentData.slug,
                multiContentData.contentDto?.containerSlug?:"",
                multiContentData.title,
                multiContentData.sourceContentId
            )
            ItemType.VideoParent.ordinal ->
                openVideoParent(multiContentData.slug, multiContentData.title, multiContentData.sourceContentId)
            ItemType.Channel.ordinal -> openChannel(multiContentData.slug)
            // Page and feed pass the card's 16:6 image URL as their image, or null when the card
            // has no images.
            ItemType.Page.ordinal -> openPage(multiContentData.slug, multiContentData.title, multiContentData.images?.getRatioImageUrl(AspectRatioIdentifier.AR16x6))
            ItemType.ExternalLink.ordinal -> {
                // Here extra holds the URL. Anything that is not a String gives an empty URL, and
                // a non-String title gives an empty title.
                val url = (multiContentData.extra as? String) ?: ""
                val tile = (multiContentData.title as? String) ?: ""
                openExternalLink(url, tile)
            }
            ItemType.Story.ordinal -> openStory(multiContentData.slug)
            ItemType.Stream.ordinal -> openStream(multiContentData.slug, multiContentData.sourceContentId)
            ItemType.Feed.ordinal ->
                openFeed(multiContentData.slug, multiContentData.title, multiContentData.sourceContentId, multiContentData.images?.getRatioImageUrl(AspectRatioIdentifier.AR16x6))
            ItemType.Audio.ordinal -> openAudio(multiContentData.extra as? AudioDto)
            ItemType.AudioStream.ordinal -> openAudioStream(multiContentData.extra as? AudioStreamDto)
            ItemType.AudioShow.ordinal -> openCategory(multiContentData.slug, multiContentData.title)
            // RadioBlock uses the same handling as Audio: it expects an AudioDto in extra and
            // plays it.
            ItemType.RadioBlock.ordinal -> openAudio(multiContentData.extra as? AudioDto)
            ItemType.CustomPage.ordinal -> openCustomPage(multiContentData)
            ItemType.Contest.ordinal -> openContest(multiContentData.slug, multiContentData.title)
        }
    }

    /*
        Open ContentDetail Actions
     */
    private fun openBook(bookDto: BookDto?) {
        // Nothing happens without a context, a book or a URL. return@run only leaves the run
        // block.
        context?.run {
            val url = bookDto?.url ?: return@run
            openUrl(this, url)
        }
    }

    private fun openTelneVex(multiContentData: MultiContentData) {
        // Only TelneVexDto content with a non-empty siblingsSlugList navigates. It passes the
        // selected slug along with the whole sibling list.
        val dto = multiContentData.contentDto as? TelneVexDto ?: return
        val storyList = dto.siblingsSlugList
        storyList?.let {
            if (storyList.isNotEmpty()) {
                navController.navigate(
                    InstantStoriesNavigationActions.create(
                        selectedTelneVexSlug = dto.slug,
                        instantStoriesSlugList = storyList.toTypedArray()
                    )
                )
            }
        }
    }

    private fun openSegments(multiContentData: MultiContentData) {
        navController.navigate(
            RadioBlockNavigation.create(
                multiContentData.id,
                multiContentData.slug,
                multiContentData.title,
                null
            )
        )
    }

    private fun openCategory(slug: String, label: String) {
        navController.navigate(AudioShowDirections.toAudioShow(slug, label))
    }

    private fun openChannel(slug: String) {
        navController.navigate(ChannelDetailsNavDirections.actionToChannelDetails(slug))
    }

    private fun openContest(slug: String, label: String) {
        navController.navigate(WebviewNavigationDirections.webviewAction(slug, label))
    }

    private fun openCustomPage(multiContentData: MultiContentData) {
        // Content that is not a CustomPageDto is ignored. The slug, title and customId come from
        // the DTO, not from the card.
        val customPageDto = multiContentData.contentDto as? CustomPageDto
        customPageDto?.let {
            navController.navigate(
                CustomPageNavDirections.actionToCustomPage(
                    slug = customPageDto.slug,
                    title = customPageDto.label,
                    customId = customPageDto.customId
                )
            )
        }
    }

    private fun openEpisode(slug: String, containerSlug: String, title: String, sourceContentId: String?) {
        // The last argument is always an empty string. The analytics pair is the handler's
        // tracking source with the card's sourceContentId.
        navController.navigate(VideoDetailsNavDirections.create(slug, title, AnalyticsDto(trackingSourceType.value, sourceContentId), containerSlug, ""))
    }

    private fun openExternalLink(url: String, title: String) {
        // URLs that isInternalLink matches against the configured internal links open in the
        // in-app webview. Others go to openUrl, and only when a context exists.
        if (isInternalLink(url,configService?.appConfig?.internalLinks)) {
            openInternalLink(url, title)
        } else {
            context?.run { openUrl(this, url) }
        }
    }

    private fun openFeed(slug: String, title: String, sourceContentId: String?, imageUrl: String?) {
        navController.navigate(
            FeedNavigation.create(AnalyticsDto(trackingSourceType.value, sourceContentId), slug, title, imageUrl),
        )
    }

    private fun openInternalLink(url: String, title: String) {
        navController.navigate(
            InternalWebviewNavigationActions.create(url, title),
        )
    }


    private fun openPage(slug: String, title: String, imageUrl: String?) {
        navController.navigate(PageNavDirections.actionToPage(slug, title, imageUrl = imageUrl))
    }

    private fun openStory(slug: String) {
        navController.navigate(StoryNavigationDirections.storyAction(slug))
    }

    private fun openStream(slug: String, sourceContentId: String?) {
        navController.navigate(VideoStreamNavigationActions.create(slug, AnalyticsDto(trackingSourceType.value, sourceContentId)))
    }

    private fun openVideoParent(slug: String, title: String, sourceContentId: String?) {
        navController.navigate(
            VideoParentNavigationActions.create(
                slug = slug,
                videoParentTitle = title,
                analyticsDto = AnalyticsDto(trackingSourceType.value, sourceContentId)
            )
        )
    }

    private fun openAudio(data: AudioDto?) {
        data?.let {
            // Playback analytics always use SOURCE_TYPE_CONTENT with the DTO id, not the handler's
            // tracking source. They are set before play is called.
            playerSharedViewModel.trackAnalyticsDto(AnalyticsDto(TrackingSourceType.SOURCE_TYPE_CONTENT.value, data.id))
            // Plays a one-item queue that starts at that item's uuid.
            playerSharedViewModel.play(listOf(it), it.uuid)
        }
    }

    private fun openAudioStream(data: AudioStreamDto?) {
        data?.let {
            playerSharedViewModel.trackAnalyticsDto(AnalyticsDto(TrackingSourceType.SOURCE_TYPE_CONTENT.value, data.id))
            playerSharedViewModel.play(listOf(it), it.uuid)
        }
    }

    private fun handleLinkItem(multiContentData: MultiContentData) {
        // Dispatches on fixed id strings, and an unknown id does nothing. QUB_RADIO_DIRECT plays
        // without setting analytics first, unlike the Audio branches.
        when (multiContentData.id) {
            "QUB_RADIO_DIRECT" -> {
                ((multiContentData.extra as? AudioStreamDto)?.also {
                    playerSharedViewModel.play(listOf(it), it.uuid)
                })
            }
            "HORAIRE_RADIO" -> {
                navController.navigate(ScheduleNavigation.create(FamilyTypeEnum.RADIO))
            }
            "EMISSIONS" -> {
                // EMISSIONS and QUB_RADIO_BALADOS pass the card id as the third positional
                // argument of actionToPage.
                navController.navigate(PageNavDirections.actionToPage(multiContentData.slug, multiContentData.title, multiContentData.id),)
            }
            "RATTRAPAGE" -> {
                navController.navigate(CatchUpNavDirections.actionToCatchUp())
            }
            "CALENDRIER_AVENT" -> {
                navController.navigate(AdventCalendarNavigationDirections.adventCalendarAction())
            }
            "QUB_RADIO_BALADOS" -> {
                navController.navigate(PageNavDirections.actionToPage(multiContentData.slug, multiContentData.title, multiContentData.id),)
            }
            "HORAIRE" -> {
                navController.navigate(ScheduleNavigation.create(FamilyTypeEnum.TVAPLUS))
            }
            "TVA_DIRECT" -> {
                // With the direct-page flag on, TVA_DIRECT opens a page. Otherwise it opens the
                // video stream with the handler's tracking source and the card's sourceContentId.
                if (isDirectPageEnabled()) {
                    navController.navigate(PageNavDirections.actionToPage(multiContentData.slug, multiContentData.title, multiContentData.id))
                } else {
                    navController.navigate(VideoStreamNavigationActions.create(multiContentData.slug, AnalyticsDto(trackingSourceType.value, multiContentData.sourceContentId)))
                }
            }
        }
    }

    /**
     * Poster cards wrap the real card in extra, and that card is re-dispatched with its own
     * itemType ordinal. The return exits handleNestedItem when the wrapped itemType is null, so
     * nothing happens then. A missing wrapped card also does nothing. A wrapped Poster recurses
     * again.
     */
    private fun handleNestedItem(multiContentData: MultiContentData) {
        (multiContentData.extra as? MultiContentData)?.let { onItemClick(it.itemType?.ordinal ?: return, it) }
    }
}

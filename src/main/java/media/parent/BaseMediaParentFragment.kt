/*
 * Draws a show's page entirely in Compose. onViewCreated sets the toolbar and asks the view model
 * to load the content alias, and MediaParentScreen then redraws from the view model's state flows
 * as they emit. The season carousel reports the selected position back to the view model, whose
 * section flow decides what is listed below. Each card's download state and pairing go through a
 * second, fragment-scoped view model rather than the page's own. Card clicks go through a lazily
 * built StepNavigator, while the resume button navigates directly with the resume state's
 * arguments.
 */
package media.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import app.multicontent.OnPositionSelectedListener
import app.content.mapper2.isListType
import app.license.PairListener
import app.multicontent.carousel.CarouselCard
import app.multicontent.notifications.Card12
import app.navigation.StepNavigator
import app.seasons.MediaParentHeader
import app.seasons.SeasonCardsCarousel
import app.seeall.MixedContentAdapterViewModel
import app.theme.QubThemeProviderConstants
import app.theme.SlotContent
import app.uistate.AbstractUiState
import app.uistate.ItemUiState
import app.uistate.UiState
import app.uistate.UiState2
import carousel.compose.Card02
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.ad.AdView
import com.videotron.clubillico.R
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel
import sponsors.SponsorsConfiguration
import videoresume.VideoParentResumeUiState

/**
 * Screen of a show (a video parent or an audio show): its header with the play and resume buttons,
 * the season tabs and the sections of the selected season, then its advertisement when the footer
 * is enabled. Subclasses give the view model, the show's slug (contentAlias) and what the play
 * button does.
 */
abstract class BaseMediaParentFragment : BaseContentMoreMenuFragment() {

    /**
     * The source of every flow the screen collects: header, seasons, selected tab, sections,
     * advertisement and loading. It also receives load and selectTab.
     */
    abstract val viewModel: BaseMediaParentViewModel
    /**
     * Given to load and passed again as the parent argument when the resume button opens an
     * episode.
     */
    abstract val contentAlias: String
    /**
     * Only used as the argument to configureToolbar.
     */
    abstract val parentAlias: String
    abstract val playClickListener: View.OnClickListener
    open val alias: String? = null
    open var familyType: FamilyTypeEnum = FamilyTypeEnum.TVAPLUS
    /**
     * Stays false unless a subclass overrides it, and while false the advertisement is never
     * drawn, even when one is loaded.
     */
    open val isFooterEnabled: Boolean = false

    private val playerSharedViewModel: PlayerSharedViewModel by inject()
    private val themeProvider: SlotContent by inject()
    /**
     * Built on first use, when a card is drawn, because findNavController and activity are only
     * available once the fragment is attached and has a view.
     */
    private val navigator by lazy { StepNavigator(activity, playerSharedViewModel, findNavController()) }
    /**
     * Holds the download states and progress that every CardTwo item reads, shared by all cards of
     * this fragment.
     */
    private val downloads: MixedContentAdapterViewModel by viewModel()
    /**
     * A card's pairing result starts the offline download of that reference for that account.
     */
    private val pairListener = object : PairListener {
        override fun onPair(referenceId: String, accountId: String) = downloads.startOfflineDownload(referenceId, accountId)
    }

    /**
     * The carousel only reports a position. The highlighted tab comes back from the view model as
     * selectedTab.
     */
    private val tabListener = object : OnPositionSelectedListener {
        override fun onPositionSelected(position: Int) = viewModel.selectTab(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The whole screen is one Compose tree, wrapped in the injected theme's content.
            setContent { themeProvider.Content { MediaParentScreen() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar(parentAlias)
        // Runs on each new view, so coming back from the back stack asks the view model to load
        // the show again.
        viewModel.load(contentAlias)
    }

    /** The resume button opens the episode to go on with. */
    private fun openResume(resume: VideoParentResumeUiState) {
        // A null referenceId is passed as an empty string. The show's own content alias is given
        // as the parent of the episode.
        findNavController().navigate(
            VideoDetailsNavDirections.create(
                resume.slug,
                resume.title,
                AnalyticsDto(TrackingSourceType.SOURCE_TYPE_CONTENT.value, resume.sourceContentId),
                contentAlias,
                resume.referenceId.orEmpty()
            )
        )
    }

    @Composable
    private fun MediaParentScreen() {
        // collectAsState makes each flow's latest value a Compose state, so any emission
        // recomposes the list.
        val header by viewModel.contentStateFlow.collectAsState()
        val seasons by viewModel.mediaItemsStateFlow.collectAsState()
        val selectedTab by viewModel.selectedTabIndexFlow.collectAsState()
        val sections by viewModel.sectionsStateFlow.collectAsState()
        val advertisement by viewModel.advertisementStateFlow.collectAsState()
        // LiveData has no value before its first emission, so false is used until then and the
        // spinner stays hidden.
        val loading by viewModel.loading.observeAsState(false)
        val spacing = dimensionResource(R.dimen.spacing)
        LazyColumn(Modifier.fillMaxSize()) {
            // No header item is added until the content state is non-null, which is the case
            // before the first load completes.
            header?.let { state ->
                item {
                    MediaParentHeader(state, SponsorsConfiguration(), playClickListener) {
                        // With no resume state the button's click does nothing.
                        state.videoParentResumeUiState?.let(::openResume)
                    }
                }
            }
            // Only CardFourItemUiState items become tabs and other item types are dropped. A show
            // with no such items gets no carousel at all.
            val tabs = seasons.orEmpty().filterIsInstance<ItemUiState.CardFourItemUiState>()
            if (tabs.isNotEmpty()) {
                item { SeasonCardsCarousel(tabs, selectedTab, onPositionSelectedListener = tabListener) }
            }
            // Carousel sections get a title and their cards. Any other section state is drawn as a
            // single card through SectionCard.
            items(sections.orEmpty()) { section ->
                if (section is AbstractUiState.CarouselUiState) Column(Modifier.padding(top = spacing)) {
                    Text(
                        section.title,
                        Modifier.padding(horizontal = spacing),
                        color = colorResource(R.color.white),
                        style = QubThemeProviderConstants.typography.carouselTitle
                    )
                    // List-type sections lay out every card vertically inside one lazy item, so
                    // all of them compose at once. Other carousels scroll horizontally in a
                    // LazyRow.
                    if (isListType(section.contentListTypeEnum)) section.items.forEach { SectionCard(it) }
                    else LazyRow { items(section.items) { SectionCard(it) } }
                } else SectionCard(section)
            }
            // Both conditions must hold: an advertisement has loaded and the subclass enabled the
            // footer.
            advertisement?.takeIf { isFooterEnabled }?.let { ad ->
                item {
                    // The AdView is created once by the factory. update binds it again each time
                    // the ad state changes.
                    AndroidView(
                        factory = { AdView(it, null) },
                        modifier = Modifier.fillMaxWidth(),
                        update = {
                            it.bindAd(ad, viewModel.adManagerService, 0, 1, viewModel.advertisementPositionResolver)
                        }
                    )
                }
            }
            // The spinner is the last item, so it shows below whatever content has already loaded.
            if (loading) {
                item { CircularProgressIndicator(Modifier.padding(spacing)) }
            }
        }
    }

    /** A section's card, drawn with its download state, clicks and more menu as the list adapters' view holders draw it. */
    @Composable
    private fun SectionCard(state: UiState2) {
        // Only CardTwo items take part in downloads. Card12 and every other state get only the
        // navigator.
        when (state) {
            is ItemUiState.CardTwoItemUiState -> {
                val video = state.typologyEnum == TypologyEnum.VIDEO
                // Videos are keyed by referenceId and audio by itemId. Any other typology gets a
                // null key, so it has no download state and the effect does nothing.
                val key = if (video) state.referenceId else state.itemId.takeIf { state.typologyEnum == TypologyEnum.AUDIO }
                // Runs again only when the key changes: a video syncs its state by reference, and
                // an audio fetches its latest download state.
                LaunchedEffect(key) { if (video) downloads.syncDownloadState(state.referenceId) else key?.let(downloads::getLatestAudioDownloadState) }
                val downloadStates by downloads.downloadStates.collectAsState()
                val progress by downloads.offlineVideoState.collectAsState()
                Card02(
                    state, key?.let(downloadStates::get),
                    progress?.takeIf { it.first == state.referenceId }?.second ?: if (video) downloads.getDownloadProgress(state.referenceId) else null,
                    stepNavigator = navigator, moreMenuListener = selectionListener, pairListener = pairListener
                )
            }
            is UiState.CardTwelveItemUiState -> Card12(state, navigator)
            else -> CarouselCard(state, navigator)
        }
    }
}

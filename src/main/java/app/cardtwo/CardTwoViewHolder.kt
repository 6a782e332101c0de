/*
 * Renders one card-two item into a Compose container and joins it with download status from the
 * optional shared view model. A call to bind replaces the container's content. On the first
 * composition for that item it asks the view model to refresh download state, by itemId for audio
 * and by referenceId for video. Each composition then reads the matching entry from downloadStates
 * and a progress value, and passes them with the listeners to Card02 inside the theme wrapper.
 * With no view model, both download state and progress stay null.
 */
package app.cardtwo

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.license.PairListener
import moremenu.ContentMoreMenuListener
import app.navigation.StepNavigator
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.ui.binding.ComposeContainerBinding
import app.uistate.ItemUiState
import carousel.compose.Card02
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import kotlinx.coroutines.flow.filter

class CardTwoViewHolder(
    private val binding: ComposeContainerBinding,
    private val themeProvider: SlotContent,
    private val onMultiContentClickListener: StepNavigator?,
    private val moreMenuItemClickListener: ContentMoreMenuListener?,
    private val offlineButtonClickListener: PairListener?,
    private val mixedContentAdapterViewModel: MixedContentAdapterViewModel?,
) : BaseResourceViewHolder(binding.root) {

    /**
     * Cleared on each bind and set after the first composition, so the download-state refresh
     * runs once per bound item. Recompositions skip it.
     */
    private var loaded = false

    // Content is set through bind(state) instead.
    override fun bindItem(item: Any?, position: Int) = Unit

    @Suppress("kotlin:S3776")
    fun bind(state: ItemUiState.CardTwoItemUiState) {
        // Reset before setContent, so that a recycled holder bound to a new item refreshes that
        // item's download state instead of keeping the previous item's flag.
        loaded = false
        binding.composeContainer.setContent {

            if (!loaded) {
                if (state.typologyEnum == TypologyEnum.AUDIO) {
                    mixedContentAdapterViewModel?.getLatestAudioDownloadState(
                        state.itemId,
                    )
                }
                if (state.typologyEnum == TypologyEnum.VIDEO) {
                    mixedContentAdapterViewModel?.syncDownloadState(state.referenceId)
                }
                loaded = true
            }

            // The map is collected only while the lifecycle is at least started. It is keyed by
            // itemId for audio and by referenceId for video, matching the ids used in the refresh
            // above.
            val downloadStates = mixedContentAdapterViewModel?.downloadStates?.collectAsStateWithLifecycle()
            val downloadState: DownloadState?

            when (state.typologyEnum) {
                TypologyEnum.AUDIO -> {
                    downloadState = downloadStates?.value?.get(state.itemId)
                }

                TypologyEnum.VIDEO -> {
                    downloadState = downloadStates?.value?.get(state.referenceId)
                }

                else -> {
                    // Typologies other than audio and video never show a download state.
                    downloadState = null
                }
            }

            // Only emissions whose first value equals this card's referenceId pass, so progress
            // for other videos never reaches this card.
            val offlineVideo =
                mixedContentAdapterViewModel?.offlineVideoState?.filter { it?.first == state.referenceId }
            val percent = offlineVideo?.collectAsStateWithLifecycle(initialValue = null)
            // For example, an emission (referenceId, 40) gives 40. Until a matching emission
            // arrives, the value is the null initial value, so video falls back to
            // getDownloadProgress and audio stays null.
            val downloadProgress = percent?.value?.second ?: run {
                if (state.typologyEnum == TypologyEnum.VIDEO) {
                    mixedContentAdapterViewModel?.getDownloadProgress(
                        state.referenceId,
                    )
                } else {
                    null
                }
            }
            themeProvider.Content {
                Card02(
                    state,
                    downloadState,
                    downloadProgress,
                    stepNavigator = onMultiContentClickListener,
                    moreMenuListener = moreMenuItemClickListener,
                    pairListener = offlineButtonClickListener,
                )
            }
        }
    }
}

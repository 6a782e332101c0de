/*
 * Shows the standalone card two together with its download state. When the bound state is a
 * CardTwoStandaloneItemUiState, the holder asks the optional view model to refresh the audio
 * download state for its content id. It then reads that id's entry from the view model's
 * downloadStates flow, collected with the lifecycle, and passes it to Card02Standalone along with
 * the menu and navigation listeners.
 */
package app.multicontent.carousel2

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.multicontent.notifications.Card02Standalone
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.navigation.StepNavigator
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.ui.binding.ComposeFrameBinding2
import app.uistate.UiState2
import app.uistate.UiState
import com.sydarix.qub.common.download.dto.DownloadState
import moremenu.ContentMoreMenuListener

class CardTwoStandaloneViewHolder(
    private val binding: ComposeFrameBinding2,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val themeProvider: SlotContent,
    private val onMultiContentClickListener: StepNavigator? = null,
    private val moreMenuItemClickListener: ContentMoreMenuListener? = null,
    private val mixedContentAdapterViewModel: MixedContentAdapterViewModel? = null,
) : StandaloneCardViewHolder(
    binding.root,
    multiContentDataOnClickListener = multiContentDataOnClickListener,
) {
    override fun getWidthInDpi(): Float = 0f

    /**
     * This flag lives as long as the holder, so the download refresh runs at most once per
     * content id, even across rebinds and recompositions.
     */
    private var requested = false

    /**
     * Holds the content id of the last refresh. It is compared with != so that rebinding to a
     * different id triggers a new request, while rebinding to the same id skips it.
     */
    private var requestedContentId: Any? = null

    fun bind(state: UiState2) {
        binding.root.setContent {
            val state2 = state as? UiState.CardTwoStandaloneItemUiState
            var downloadState: DownloadState? = null
            if (state2 != null) {
                // Refresh the download state only once per content id
                if (!requested || requestedContentId != state2.contentId) {
                    mixedContentAdapterViewModel?.getLatestAudioDownloadState(state2.contentId)
                    requested = true
                    requestedContentId = state2.contentId
                }
                // If the view model is absent, or the map has no entry for this id, downloadState
                // stays null and the card is drawn without it.
                downloadState = mixedContentAdapterViewModel?.downloadStates?.collectAsStateWithLifecycle()?.value?.get(state2.contentId)
            }

            themeProvider.Content {
                Card02Standalone(state, downloadState, moreMenuItemClickListener, onMultiContentClickListener)
            }
        }
    }
}

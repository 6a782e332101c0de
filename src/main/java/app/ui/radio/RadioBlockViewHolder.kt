package app.ui.radio

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import moremenu.ContentMoreMenuListener
import app.radio.IndexListener
import app.radio.ui.CardRadioSegment
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.uistate.ItemUiState
import app.ui.binding.ComposeRootBinding

class RadioBlockViewHolder(
    private val binding: ComposeRootBinding,
    private val themeProvider: SlotContent,
    private val onRadioSegmentClickListener: IndexListener,
    private val moreMenuItemClickListener: ContentMoreMenuListener,
    private val mixedContentAdapterViewModel: MixedContentAdapterViewModel?,
) : RecyclerView.ViewHolder(binding.composeRoot) {

    /**
     * Kept per holder, not per item: it is reset on each bind, so a holder rebound to another
     * item requests that item's state.
     */
    private var contentLoaded = false

    fun bind(state: ItemUiState.CardTwoItemUiState, position: Int) {
        // Each bind replaces the whole composition of this holder.
        contentLoaded = false
        binding.composeRoot.setContent {
            // Refresh the download state only on the first composition after each bind.
            if (!contentLoaded) {
                mixedContentAdapterViewModel?.getLatestAudioDownloadState(
                    state.itemId
                )
                contentLoaded = true
            }

            // Null when there is no view model or no entry for this itemId. CardRadioSegment
            // receives that null.
            val downloadStates = mixedContentAdapterViewModel?.downloadStates?.collectAsStateWithLifecycle()?.value
                ?.get(state.itemId)

            themeProvider.Content {
                CardRadioSegment(
                    state,
                    downloadStates,
                    position,
                    onRadioSegmentClickListener,
                    moreMenuItemClickListener,
                )
            }
        }
    }
}

/*
 * Holds an ad slot in a list. bindItem does nothing, so the banner only loads when bindAd is
 * called with the ad's UI state and a loader.
 */
package app.multicontent.carousel2

import app.ads2.BannerLoader
import labels.PositionLabeler
import app.ui.binding.AdViewBinding
import app.uistate.UiState
import com.sydarix.qub.toolbox.BaseResourceViewHolder

class AdViewHolder(
    private val adViewBinding: AdViewBinding,
) : BaseResourceViewHolder(
    adViewBinding.root
) {
    override fun bindItem(item: Any?, position: Int) {
        // Nothing
    }

    /**
     * The ad context, unit and sizes come from the UI state. The resolver and itemView's context
     * are forwarded to the loader unchanged, so the caller decides the position and hash code for
     * each bind.
     */
    fun bindAd(
        adItemUiState: UiState.AdItemUiState,
        adManagerService: BannerLoader,
        position: Int,
        itemViewHashCode: Int,
        advertisementPositionResolver: PositionLabeler,

        ) {
        // The banner goes into frameLayout and its label into textView, keyed by the item's position
        // and the holder's hash code.
        adManagerService.loadBanner(
            adContext = adItemUiState.adContext,
            adUnit = adItemUiState.adUnit,
            adSizes = adItemUiState.adSizes,
            position = position,
            itemViewHashCode = itemViewHashCode,
            advertisementPositionResolver = advertisementPositionResolver,
            adViewLayout = adViewBinding.frameLayout,
            adViewTopTextView = adViewBinding.textView,
            context = itemView.context
        )
    }
}

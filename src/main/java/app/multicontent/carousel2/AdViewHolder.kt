package app.multicontent.carousel2

import app.ads2.BannerLoader
import labels.PositionLabeler
import app.ui.binding.AdViewBinding
import app.uistate.UiState
import com.sydarix.qub.toolbox.BaseResourceViewHolder

/**
 * The generic bindItem path does nothing, so callers must call bindAd to show a banner.
 */
class AdViewHolder(
    private val adViewBinding: AdViewBinding,
) : BaseResourceViewHolder(
    adViewBinding.rootLayout
) {
    override fun bindItem(item: Any?, position: Int) {
        // Nothing
    }

    fun bindAd(
        adItemUiState: UiState.AdItemUiState,
        adManagerService: BannerLoader,
        adWidth: Int,
        adHeight: Int,
        advertisementPositionResolver: PositionLabeler,

        ) {
        // The banner goes into adLayout and its label into topText. The size comes from the caller
        // rather than from the ad item.
        adManagerService.loadBanner(
            adContext = adItemUiState.adContext,
            adUnit = adItemUiState.adUnit,
            adSizes = adItemUiState.adSizes,
            adWidth = adWidth,
            adHeight = adHeight,
            advertisementPositionResolver = advertisementPositionResolver,
            adContainer = adViewBinding.adLayout,
            adTextView = adViewBinding.topText,
            context = itemView.context
        )
    }
}

/*
 * Wraps a banner slot in a frame layout. It inflates its binding on construction, then hands the
 * binding's frame and text views, the list position data and the context to the banner loader,
 * which does the loading.
 */
package com.sydarix.qub.toolbox.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads2.BannerLoader
import app.ui.binding.AdViewBinding
import app.uistate.UiState
import annotations.Keep2
import labels.PositionLabeler

@Keep2
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame at
     * construction.
     */
    private val binding = AdViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindAd(
        ad: UiState.AdItemUiState,
        adManagerService: BannerLoader,
        positionInList: Int,
        gridListSize: Int,
        advertisementPositionResolver: PositionLabeler
    ) {

        adManagerService.loadBanner(
            ad.adContext,
            ad.adUnit,
            ad.adSizes,
            positionInList,
            gridListSize,
            advertisementPositionResolver,
            binding.frameLayout,
            binding.textView,
            context
        )
    }
}

/*
 * Shows ad manager banners inside host frame layouts. A view cached under the same item hash and
 * position is reused; otherwise a new view is created, cached, attached hidden, and loaded after a
 * short delay. BannerAdListener reveals the view and its top label once an ad arrives. All views
 * live in one sorted map owned by the instance.
 */
package app.ads2

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics6.AnalyticsDataSource
import app.identity.GetAnonymousIdUseCase
import app.multicontent.carousel2.AdViewHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import labels.PositionLabeler

class AdManagerBanner(
    private val getAnonymousIdUseCase: GetAnonymousIdUseCase,
    private val customTargetingService: AnalyticsDataSource?
) : BannerLoader {

    private fun showCachedAd(
        adViewLayout: FrameLayout,
        adViewTopTextView: TextView,
        adView: AdManagerAdView,
    ) {
        // The label above the ad mirrors the cached view's visibility, so it stays hidden for a
        // view whose ad never loaded.
        adView.attachView(adViewLayout)
        adViewTopTextView.visibility = adView.visibility
    }

    private fun createAd(
        adContext: Map<String, String>,
        adUnit: String,
        adSizes: List<String>,
        position: Int,
        adsKey: String,
        rootParentHashCode: Int,
        advertisementPositionResolver: PositionLabeler,
        adViewLayout: FrameLayout,
        adViewTopTextView: TextView,
        context: Context
    ) {
        AdManagerAdView(context).apply {
            // The view is cached before any request is made, so a rebind at the same key reuses it
            // even while its ad is still loading.
            cacheAd(adsKey, rootParentHashCode, position, this)
            attachView(adViewLayout)
            // Both views stay hidden until onAdLoaded runs; if loading fails, they remain gone.
            visibility = View.GONE
            adViewTopTextView.visibility = View.GONE

            // With a blank unit, the view is still cached and attached but is never configured or
            // loaded.
            if (adUnit.isNotBlank()) {
                adUnitId = adUnit
                setAdSizes(*adSizes.parseAdSizes())
                adListener = BannerAdListener(this, adViewTopTextView)
                // Load the ad after a short delay
                this.postDelayed({
                    loadAd(buildRequest(adContext, position, advertisementPositionResolver))
                }, 10)
            }
        }
    }

    private class BannerAdListener(
        private val adView: AdManagerAdView,
        private val adViewTopTextView: TextView,
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.w(AdViewHolder::class.java.simpleName, "onAdFailedToLoad: $adError")
        }

        override fun onAdLoaded() {
            adView.visibility = View.VISIBLE
            adViewTopTextView.visibility = View.VISIBLE
        }
    }

    private fun buildRequest(
        contextParam: Map<String, String>?,
        position: Int,
        advertisementPositionResolver: PositionLabeler
    ): AdManagerAdRequest {
        // The mutable copy leaves the caller's map untouched; url_sub_path is dropped, and pos and
        // tile are overwritten with labels for this position. A null context stays null, and
        // custom targeting data is then dropped too.
        val context = contextParam?.toMutableMap()?.also {
            it.remove("url_sub_path")
            it.put("pos", advertisementPositionResolver.getNestedLabel(position))
            it.put("tile", advertisementPositionResolver.getSingleLevelLabel(position))
        }
        customTargetingService?.getData()?.let { customTargetingData ->
            context?.putAll(customTargetingData)
        }
        return AdManagerAdRequest.Builder()
            .apply {
                context?.forEach {
                    addCustomTargeting(it.key, it.value)
                }
                // The anonymous id is set as the publisher provided id on every request, with or
                // without targeting.
                setPublisherProvidedId(getAnonymousIdUseCase.execute())
            }
            .build()
    }

    /**
     * Sizes are width x height strings, so 320x50 gives a 320 by 50 size; any string without an x
     * falls back to fluid.
     */
    private fun String.parseAdSize() =
        if (this.contains("x")) {
            val sizes = this.split("x")
            AdSize(sizes[0].toInt(), sizes[1].toInt())
        } else
            AdSize.FLUID

    private fun List<String>.parseAdSizes() = this.map { it.parseAdSize() }.toTypedArray()

    private fun AdManagerAdView.attachView(adViewLayout: FrameLayout) {
        // Reattaching is skipped when the view already sits in this layout. Otherwise, both the
        // target layout and the view's old frame parent are emptied before the view is added.
        if (this.parent as? FrameLayout != adViewLayout) {
            with(adViewLayout) {
                val adParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).also { it.gravity = Gravity.CENTER }
                this@attachView.layoutParams = adParams
                this.removeAllViews()
                (this@attachView.parent as? FrameLayout)?.removeAllViews()
                this.addView(this@attachView)
            }
        }
    }

    private fun cacheAd(
        adsKey: String,
        itemViewHashCode: Int,
        position: Int,
        adManagerAdView: AdManagerAdView
    ) {
        // Trimming runs before the insert and only when the map already exceeds the limit. The
        // sixth view therefore goes in untrimmed, and each later insert first drops one entry.
        AdCacheUtils.trimCache(adViews, itemViewHashCode, position, CACHE_LIMIT)
        adViews[adsKey] = adManagerAdView
    }

    private val adViews = sortedMapOf<String, AdManagerAdView>()

    override fun loadBanner(
        adContext: Map<String, String>,
        adUnit: String,
        adSizes: List<String>,
        position: Int,
        itemViewHashCode: Int,
        advertisementPositionResolver: PositionLabeler,
        adViewLayout: FrameLayout,
        adViewTopTextView: TextView,
        context: Context
    ) {
        val adsKey = AdCacheUtils.makeKey(itemViewHashCode, position)
        // A cached view is only reattached; no new request is made for it.
        adViews[adsKey]?.let { showCachedAd(adViewLayout, adViewTopTextView, it) } ?: createAd(
            adContext,
            adUnit,
            adSizes,
            position,
            adsKey,
            itemViewHashCode,
            advertisementPositionResolver,
            adViewLayout,
            adViewTopTextView,
            context
        )
    }

    companion object {
        private const val CACHE_LIMIT = 5
    }
}

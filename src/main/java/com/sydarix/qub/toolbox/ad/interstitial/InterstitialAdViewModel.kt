/*
 * Turns interstitial ad load results into render states for the UI. configureAd stores the four
 * asset keys and starts collecting the controller's ad flow. Each Success is read by those keys
 * into a drawable, texts and a three-step gradient, shown for the configured time, then followed
 * by Finished; any other result gives Finished at once. cancelLoading stops the collection and
 * calls the controller's show(), and trackImpression reports on the last received ad.
 */
package com.sydarix.qub.toolbox.ad.interstitial

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.sydarix.qub.toolbox.BaseViewModel
import ads.interstitial.InterstitialAdController
import ads.interstitial.InterstitialAdNativeCustomFormat
import app.config2.AppConfigProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class InterstitialAdViewModel(private val configService: AppConfigProvider,
                              private val loadInterstitialAdService: InterstitialAdController
) : BaseViewModel() {

    /**
     * Latest loaded ad, kept so trackImpression can record against it; null until a Success
     * arrives.
     */
    private var nativeAd: NativeCustomFormatAd? = null

    private var loadJob: Job? = null

    private val mutableAdState = MutableLiveData<AdRenderState>()
    val adState: LiveData<AdRenderState> = mutableAdState

    /**
     * Asset names looked up in the custom format ad; set by configureAd before collection starts.
     */
    private var drawableKey: String = ""
    private var textMsgKey: String = ""
    private var textColorKey: String = ""
    private var textGradientKey: String = ""

    private fun observeInterstitialAdLoader() {
        loadJob = viewModelScope.launch {
            // A StateFlow hands its current value to a new collector first, so a non-Success value
            // at this moment produces Finished right away.
            loadInterstitialAdService.getAdFlow()
                .collect { result ->
                    if (result is AdLoadResult.Success) {
                        nativeAd = result.ad

                        val interstitialAdCustomFormat = InterstitialAdNativeCustomFormat(
                            drawable = nativeAd?.getImage(drawableKey)?.drawable,
                            text = nativeAd?.getText(textMsgKey)?.toString(),
                            textColor = nativeAd?.getText(textColorKey)?.toString(),
                            textGradient = nativeAd?.getText(textGradientKey)?.toString()
                        )

                        // Keep only the last six hex digits (RRGGBB) so an alpha prefix can be applied.
                        val gradientColorHex = interstitialAdCustomFormat.textGradient?.let {
                            // Example: "#FF112233" gives "112233"; a value without six trailing
                            // hex digits gives null.
                            it.substring(max(0, it.length - 6))
                        }?.takeIf { hex ->
                            hex.length == 6 && hex.all { c -> c in '0'..'9' || c.lowercaseChar() in 'a'..'f' }
                        }

                        // Same colour at alpha 00, CC and FF, e.g. "112233" gives 0x00112233,
                        // 0xCC112233 and 0xFF112233; without valid hex, three transparent entries
                        // keep the list length at three.
                        mutableAdState.value = AdRenderState.Success(
                            drawable = interstitialAdCustomFormat.drawable,
                            textMsg = interstitialAdCustomFormat.text,
                            textColor = interstitialAdCustomFormat.textColor,
                            gradientsHexList = if (gradientColorHex != null) listOf(
                                Color.parseColor("#00$gradientColorHex"),
                                Color.parseColor("#CC$gradientColorHex"),
                                Color.parseColor("#FF$gradientColorHex")
                            ) else listOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT)
                        )
                        // Suspends this collector, so Success stays visible for the configured
                        // time and newer flow values wait; StateFlow conflates, so only the newest
                        // one is seen afterwards.
                        delay(configService.adConfig.interstitialAdDisplayTimeInMs.toLong())
                    }
                    mutableAdState.value = AdRenderState.Finished
                }
        }
    }

    fun configureAd(interstitialAdDrawableKey: String,
                    interstitialAdTextMsgKey: String,
                    interstitialAdTextColorKey: String,
                    interstitialAdTextGradientKey: String) {
        this.drawableKey = interstitialAdDrawableKey
        this.textMsgKey = interstitialAdTextMsgKey
        this.textColorKey = interstitialAdTextColorKey
        this.textGradientKey = interstitialAdTextGradientKey
        observeInterstitialAdLoader()
    }

    fun cancelLoading() {
        // Cancelling stops the collect loop, including a pending delay, so no Finished follows
        // from it.
        loadJob?.cancel()
        loadInterstitialAdService.show()
    }

    fun trackImpression() {
        // Does nothing if no ad has been received yet.
        nativeAd?.recordImpression()
    }
}

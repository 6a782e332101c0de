/*
 * Wraps one IMA ads loader bound to the given container and ad player. A request with the stored
 * tag URL leads, once the loader delivers an ads manager, to that manager being wired up and
 * initialised. Its LOADED event tells the listener it is ready and starts the ads, while
 * ALL_ADS_COMPLETED and any loader or manager error destroy the manager and notify the listener.
 * setAdTagUrl must come before requestAds.
 */
package player.ads

import android.view.View
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.sydarix.qub.toolbox.ad.video.VideoPlayerWithAdPlayback

/**
 * Plays the ads of one ad tag with IMA in [adContainer]: the listener hears when they are ready,
 * when they have all played, and when none could be played.
 */
internal class ImaAdsController(
    adPlayback: VideoPlayerWithAdPlayback,
    adContainer: View,
    private val logger: AdLogger,
    private val listener: VideoAdListener,
) {
    interface AdLogger {
        fun log(message: String)
    }

    private val sdkFactory = ImaSdkFactory.getInstance()
    /**
     * The container is cast to ViewGroup, so passing a plain View throws at construction.
     */
    private val adsLoader: AdsLoader = sdkFactory.createAdsLoader(
        adPlayback.context,
        sdkFactory.createImaSdkSettings(),
        ImaSdkFactory.createAdDisplayContainer(adContainer as ViewGroup, adPlayback.videoAdPlayer),
    )
    /**
     * Null until ads load and again after completion, an error or destroy, which makes pause and
     * resume no-ops in between.
     */
    private var adsManager: AdsManager? = null
    private var adTagUrl: String? = null

    init {
        adsLoader.addAdErrorListener { onAdError(it) }
        adsLoader.addAdsLoadedListener { event ->
            adsManager = event.adsManager.also { manager ->
                manager.addAdErrorListener { onAdError(it) }
                manager.addAdEventListener { onAdEvent(it, manager) }
                manager.init()
            }
        }
    }

    fun setAdTagUrl(url: String) {
        adTagUrl = url
    }

    fun requestAds() {
        adsLoader.requestAds(sdkFactory.createAdsRequest().apply { setAdTagUrl(adTagUrl) })
    }

    fun pauseAds() {
        adsManager?.pause()
    }

    fun resumeAds() {
        adsManager?.resume()
    }

    fun destroyAdsManager() {
        adsManager?.destroy()
        adsManager = null
    }

    private fun onAdEvent(event: AdEvent, manager: AdsManager) {
        logger.log("Ad event: ${event.type}")
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                listener.onReady()
                manager.start()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // The manager is released first, so the listener is told only after it is gone.
                destroyAdsManager()
                listener.onPlaybackFinished()
            }
            else -> Unit
        }
    }

    private fun onAdError(event: AdErrorEvent) {
        logger.log("Ad error: ${event.error}")
        destroyAdsManager()
        listener.onDismissed()
    }
}

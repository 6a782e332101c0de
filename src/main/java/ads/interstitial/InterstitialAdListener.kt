/*
 * Callbacks for interstitial ad close and click events; only closing has a default no-op body.
 */
package ads.interstitial

interface InterstitialAdListener {
    fun onAdClosed() {}
    fun onAdClicked()
}

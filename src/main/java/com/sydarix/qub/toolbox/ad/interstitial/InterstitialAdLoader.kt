package com.sydarix.qub.toolbox.ad.interstitial

import android.annotation.SuppressLint
import android.content.Context
import ads.interstitial.InterstitialAdController
import app.config2.AppConfigProvider
import app.prefs.PreferenceStore
import app.time2.Clock
import auth.AuthService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages the loading of interstitial advertisements.
 *
 * This class handles ad loading state using a StateFlow to emit ad loading results
 * and checks ad eligibility based on various conditions.
 *
 * @param context The application context.
 * @param configService Provides access to ad configurations.
 * @param propertiesService Used to store and retrieve ad-related preferences (like last shown time).
 * @param clock Provides the current time.
 * @param authenticationService Checks user authentication status, as interstitial ads are skipped for authenticated users.
 */
class InterstitialAdLoader(
    private val context: Context,
    private val configService: AppConfigProvider,
    private val propertiesService: PreferenceStore,
    private val clock: Clock,
    private val authenticationService: AuthService
) : InterstitialAdController {

    // Holds the current state of the ad loading process.
    private val adStateFlow = MutableStateFlow<AdLoadResult>(AdLoadResult.None)

    /**
     * Determines if an interstitial ad is ready to be shown.
     *
     * Checks several conditions:
     * - User is not authenticated.
     * - Interstitial ads are enabled in the app configuration.
     * - When the override flag is set, the cooldown period (rate) since the last shown ad has passed.
     *
     * @return `true` if an ad can and should be shown, `false` otherwise.
     */
    override fun isReady(): Boolean {
        // Do not show ads to authenticated users.
        if (authenticationService.isSessionValid()) {
            return false
        }

        val adConfig = configService.adConfig

        // Check if interstitial ads are enabled in the configuration.
        if (!adConfig.interstitialAdEnabled) {
            return false
        }

        // Without the override flag no cooldown applies.
        if (adConfig.interstitialAdEnabled && !adConfig.interstitialAdOverriddenByCode) {
            // Without the override flag this always returns true and never reads or writes the
            // stored timestamp.
            return true
        }

        // Check the cooldown period.
        val lastAdShownTimestamp = propertiesService.getLong("AD_LAST_TIME_INTERSTITIAL_SHOWN", 0L) ?: 0L
        // The stored timestamp defaults to 0, so the first check passes whenever the current time
        // exceeds the rate.
        val currentTime = clock.currentTimeMillis()
        // Example: a rate of 5 minutes gives 300000 ms.
        val adShownRateMillis = adConfig.interstitialAdMinutesRate * 60000L // Convert minutes to millis

        // A gap exactly equal to the rate is refused. The timestamp is written inside this check,
        // so calling isReady counts as a showing, and a second call right after returns false.
        if (currentTime - lastAdShownTimestamp > adShownRateMillis) {
            // If enough time has passed, update the last shown time and allow the ad.
            propertiesService.putLong("AD_LAST_TIME_INTERSTITIAL_SHOWN", currentTime)
            return true
        }

        // Not enough time has passed since the last ad was shown.
        return false
    }

    /**
     * Provides a StateFlow to observe the ad loading state.
     * Collectors can subscribe to this flow to receive updates on the ad loading process (none, success, error).
     * @return StateFlow emitting [AdLoadResult].
     */
    override fun getAdFlow(): StateFlow<AdLoadResult> = adStateFlow.asStateFlow()

    /**
     * Resets the ad loading state to None.
     */
    override fun show() {
        // This clears a previous Success or Error, so a new collector does not receive a stale ad.
        adStateFlow.value = AdLoadResult.None
    }


    /**
     * Dispatches an event to load the interstitial ad.
     *
     * It configures the `AdLoader` with the appropriate ad unit ID and ad format,
     * and includes a listener to handle ad loading success or failure.
     */
    @SuppressLint("VisibleForTests")
    override fun dispatchEvent(coroutineScope: CoroutineScope) {
        // Each call builds a new AdLoader, and its outcome replaces whatever state the flow holds.
        AdLoader.Builder(context, configService.adConfig.interstitialAdUnitId)
            .forCustomFormatAd(configService.adConfig.interstitialAdFormatId,
                {nativeCustomFormatAd ->
                    emitAdLoaded(nativeCustomFormatAd)
                },
                null) // Third parameter for click listener, null if not needed here
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    super.onAdFailedToLoad(loadError)
                    // StateFlow skips equal values, so a failure while already in Error emits
                    // nothing new.
                    adStateFlow.value = AdLoadResult.Error // Emit error state.
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build()) // Initiate the ad loading process.
    }

    /**
     * Emits the successfully loaded ad to the StateFlow.
     *
     * @param ad The successfully loaded [NativeCustomFormatAd].
     */
    private fun emitAdLoaded(ad: NativeCustomFormatAd) {
        // Later collectors receive this ad until show() or a failed load replaces it.
        adStateFlow.value = AdLoadResult.Success(ad)
    }
}

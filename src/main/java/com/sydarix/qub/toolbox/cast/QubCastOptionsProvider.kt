package com.sydarix.qub.toolbox.cast

import android.content.res.Resources
import app.config2.AppConfigProvider
import com.sydarix.googlecast.CastOptionsProvider
import app.crashlytics2.CrashlyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementation of CastOptionsProvider.
 *
 * This class provides for the retrieval of the receiver application id using the app
 * configuration.
 */
class QubCastOptionsProvider : CastOptionsProvider(), KoinComponent {
    /**
     * Field containing the AppConfigProvider for Koin injection.
     */
    private val castSettingsProvider: AppConfigProvider by inject()
    /**
     * Field containing the CrashlyticsLogger for Koin injection.
     */
    private val logger: CrashlyticsLogger by inject()

    /**
     * The resources argument is unused; the id comes from the playlist configuration.
     */
    override fun receiverApplicationId(resources: Resources): String {
        // Logged before the config read, so the lookup appears in crash reports even if that read
        // throws.
        logger.log("Google cast getting receiver id in the config")
        return castSettingsProvider.playlistConfig.castReceiverAppId
    }

}

/*
 * Supplies the Cast framework's configuration. Both the media notification and the expanded
 * controller open CastExpandedControllerActivity. The receiver application id comes from a string
 * resource, with a fixed fallback. receiverApplicationId is open, so a subclass can provide a
 * different id.
 */
package com.sydarix.googlecast

import android.content.Context
import android.content.res.Resources

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.videotron.clubillico.R

open class CastOptionsProvider : OptionsProvider {
    open fun receiverApplicationId(resources: Resources): String {
        return resources.getString(R.string.receiver_application_id)
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null adds no extra session providers.
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {

        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()

        // A blank or whitespace-only resource value falls back to the hard-coded id. The resource
        // is read twice: once to test it and once to use it.
        return CastOptions.Builder()
            .setCastMediaOptions(mediaOptions)
            .setReceiverApplicationId(
                if (!receiverApplicationId(context.resources)
                        .isBlank()
                ) {
                    receiverApplicationId(context.resources)
                } else {
                    "CC1AD845"
                }
            ).build()
    }
}

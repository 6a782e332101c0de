/*
 * Passes PushMessagingService the values it asks for: a notification icon resource, a color
 * resource and an intent that starts MainActivity. A new token is handed to the base class
 * unchanged.
 */
package com.zendevex.clubillico.fcm

import android.content.Intent
import com.zendevex.clubillico.MainActivity
import com.videotron.clubillico.R
import app.push.PushMessagingService

class FirebaseMessagingService : PushMessagingService() {

    private val notificationIconRes: Int
        get() = R.drawable.ic_notification

    private val notificationColorRes: Int
        get() = R.color.primaryDarker

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override val launchIntent: Intent
        get() = Intent(this, MainActivity::class.java)

    override val iconRes: Int
        get() = notificationIconRes

    override val colorRes: Int
        get() = notificationColorRes
}

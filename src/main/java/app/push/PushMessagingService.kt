/*
 * Turns each incoming Firebase push message into a system notification. onMessageReceived first
 * makes sure the channel exists, then picks an id from the current time, and then has
 * buildNotification set the title, body, icon, colour, group and a tap intent. The tap intent
 * carries the message's NAV_URI entry as its data. Subclasses supply the small icon, the accent
 * colour and the intent opened on tap.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sydarix.qub.toolbox.loadBitmapFromFile
import com.videotron.clubillico.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class PushMessagingService : FirebaseMessagingService() {

    companion object {

    }

    private val defaultIconRes = R.drawable.ic_stat_notification

    private val defaultColorRes = R.color.primary

    abstract val iconRes: Int

    abstract val colorRes: Int

    /**
     * buildContentIntent overwrites this intent's data on each message, replacing whatever URI it
     * held before.
     */
    abstract val launchIntent: Intent

    private fun buildContentIntent(message: RemoteMessage): PendingIntent {
        val intent = launchIntent
        // A message without NAV_URI sets the data to null, which clears any earlier URI.
        intent.data = message.data["NAV_URI"]?.let { Uri.parse(it) }
        // FLAG_IMMUTABLE keeps the receiver from changing the intent, and FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching existing PendingIntent.
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    private fun buildNotification(message: RemoteMessage): Notification {
        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))

        builder.setSmallIcon(iconRes)
        builder.setColor(ContextCompat.getColor(this, colorRes))
        message.notification?.run {
            builder.setContentTitle(title)
            builder.setContentText(body)
        }
        builder.setGroup(getString(R.string.notification_group))
        builder.setContentIntent(buildContentIntent(message))
        builder.setNumber(0)
        builder.setAutoCancel(true)
        // A missing image url is passed on as "null"
        val largeIcon: Bitmap? = loadBitmapFromFile(message.notification?.imageUrl.toString())
        // If no bitmap is loaded, the notification is shown without a large icon.
        largeIcon?.let { builder.setLargeIcon(it) }

        return builder.build()
    }

    /**
     * This runs on every message. Creating a channel whose id already exists only updates its name
     * and description, so repeating the call does no harm.
     */
    private fun createNotificationChannel(notificationManager: NotificationManagerCompat) {
        val channelId = getString(R.string.notification_channel_id)
        val name = getString(R.string.notification_channel_name)
        val descriptionText = getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.description = descriptionText
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Generate a notification id from the current day of month and time, down to the second.
     *
     * @return Notification id based on the current date and time.
     */
    private fun generateNotificationId(): Int {
        val date = Date()
        // The largest value is 31235959, which fits in an Int. For example, the 5th at 14:03:09
        // gives "05140309", which parses to 5140309. Two messages in the same second get the same
        // id, so the second replaces the first.
        val dateFormat = SimpleDateFormat("ddHHmmss", Locale.CANADA_FRENCH)
        return dateFormat.format(date).toInt()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val notificationManager = NotificationManagerCompat.from(this)
        createNotificationChannel(notificationManager)
        // generate a notification id from the current time
        val notificationId = generateNotificationId()
        val notification = buildNotification(message)
        // With a null tag, the numeric id alone identifies the notification.
        notificationManager.notify(null, notificationId, notification)
    }

    override fun onNewToken(token: String) {
    }
}

/*
 * The three-argument startForeground exists only from API 34, so callers must check the level
 * first. The media playback type must match the service's manifest declaration.
 */
package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.annotation.RequiresApi

/**
 * From Android 14 a foreground service names its type: here media playback.
 */
@RequiresApi(34)
fun startForegroundApi34(service: Service, id: Int, notification: Notification) {
    service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
}

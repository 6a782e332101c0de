/*
 * Exposes the FirebaseMessaging default instance as an extension on Defaults.
 */
package app.messaging

import app.common.Defaults
import com.google.firebase.messaging.FirebaseMessaging

fun Defaults.getMessaging(): FirebaseMessaging {
    return FirebaseMessaging.getInstance()
}

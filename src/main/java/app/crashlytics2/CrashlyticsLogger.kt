package app.crashlytics2

import annotations.Keep2
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Keep2
class CrashlyticsLogger {

    fun log(message: String) {
        // Throws when no FirebaseCrashlytics component is registered, so call this only after that
        // registration.
        val component = FirebaseApp
            .getInstance()
            .get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        // The core stamps the message with the time since start-up and queues it for the log.
        component.log(message)
    }
}

package app.crashlytics2

import annotation.Keep2
import com.google.firebase.crashlytics.internal.common.k_2
import common.ComponentRegistry
import crashlytics.FirebaseCrashlyticsComponent

@Keep2
class CrashlyticsLogger {

    fun log(message: String) {
        // Throws when no FirebaseCrashlytics component is registered, so call this only after that
        // registration.
        val component = ComponentRegistry
            .getInstance()
            .get(FirebaseCrashlyticsComponent::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        component.core.also { controller ->
            val msToRelease = System.currentTimeMillis() - controller.d
            controller.g.apply {
                d.F(k_2(this, msToRelease, message))
            }
        }
    }
}

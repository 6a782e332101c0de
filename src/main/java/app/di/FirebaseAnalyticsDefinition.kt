/*
 * Builds a FirebaseAnalyticsTracker as the EventTracker. It combines the FirebaseAnalytics
 * instance for the Android context with the preference store, user properties and auth header
 * source from the scope.
 */
package app.di

import app.analytics.FirebaseAnalyticsTracker
import app.analytics.FirebaseUserProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.videotron.clubillico.R
import auth.headers.AuthHeaderSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.PreferenceStore
import app.tracking.EventTracker

internal object FirebaseAnalyticsDefinition: Function2<Scope, ParametersHolder, EventTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventTracker {
        // Arguments are positional, so their order must match the tracker's constructor. The app
        // name comes from string resources, and the version label is a hard-coded literal.
        return FirebaseAnalyticsTracker(
            FirebaseAnalytics.getInstance(scope.androidContext()),
            scope.get<PreferenceStore>(),
            scope.get<FirebaseUserProperties>(),
            scope.get<AuthHeaderSource>(),
            scope.androidContext().getString(R.string.app_name),
            "2.2.0(2522)"
        )
    }
}

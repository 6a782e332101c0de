/*
 * Builds Firebase user properties from the signed-in user's id and the Segment anonymous id,
 * reading both at the moment this definition runs.
 */
package app.di

import app.analytics.FirebaseUserProperties
import auth.AuthService
import com.segment.analytics.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun SegmentAnonymousIdDefinition(scope: Scope, parametersHolder: ParametersHolder): FirebaseUserProperties {
    // userId is null when there is no session or its uuid is null, and it is passed on unchanged.
    val userId = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")).getUserSession()?.uuid
    // Anonymous id read from the traits kept by the Segment library
    val anonymousId = Analytics.with(scope.androidContext()).analyticsContext.traits().anonymousId()
    return FirebaseUserProperties(userId, anonymousId)
}

package app.di

import app.analytics.FirebaseUserProperties
import auth.AuthService
import com.segment.analytics.e_2
import com.segment.analytics.m0_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast of the stored traits throws if they are missing or of another type.
 */
fun SegmentAnonymousIdDefinition(scope: Scope, parametersHolder: ParametersHolder): FirebaseUserProperties {
    // Null when no session exists, unlike the empty string used for Segment tracking.
    val userId = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")).getUserSession()?.uuid
    // Anonymous id read from the traits kept by the Segment library
    val anonymousId = (e_2.h(scope.androidContext()).h.d(m0_2::class.java, "traits") as m0_2).c("anonymousId")
    return FirebaseUserProperties(userId, anonymousId)
}

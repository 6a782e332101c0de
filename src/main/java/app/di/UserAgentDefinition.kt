/*
 * Builds a UserAgentBuilder from the Android context and a String registered under a named
 * qualifier, and exposes it only as ValueBuilder.
 */
package app.di

import app.network.UserAgentBuilder
import network2.ValueBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val UserAgentDefinition = { scope: Scope, _: ParametersHolder ->
    UserAgentBuilder(
        scope.androidContext(),
        scope.get<String>(named("CLUB_ILLICO_USER_AGENT_APP_NAME"))
    ) as ValueBuilder
}

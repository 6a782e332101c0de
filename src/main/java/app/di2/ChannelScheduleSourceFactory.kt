/*
 * Koin definition for the channel schedule data layer: it resolves a ChannelScheduleProvider from
 * the scope and wraps it in ChannelScheduleRepository, which is exposed as a
 * ChannelScheduleSource.
 */
package app.di2

import app.schedule.ChannelScheduleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.ChannelScheduleSource
import app.content2.ChannelScheduleProvider

internal object ChannelScheduleSourceFactory : Function2<Scope, ParametersHolder, ChannelScheduleSource> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChannelScheduleSource {
        val provider = scope.get<ChannelScheduleProvider>()
        return ChannelScheduleRepository(provider)
    }
}

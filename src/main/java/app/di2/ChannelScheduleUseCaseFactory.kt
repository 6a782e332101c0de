/*
 * Koin definition that builds ChannelScheduleUseCaseImpl around the scope's ChannelScheduleSource,
 * so resolution fails unless a ChannelScheduleSource definition is registered, such as the one
 * ChannelScheduleSourceFactory provides.
 */
package app.di2

import app.schedule.ChannelScheduleUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.ChannelScheduleSource
import schedule.ChannelScheduleUseCase

internal object ChannelScheduleUseCaseFactory : Function2<Scope, ParametersHolder, ChannelScheduleUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChannelScheduleUseCase {
        val source = scope.get<ChannelScheduleSource>()
        return ChannelScheduleUseCaseImpl(source)
    }
}

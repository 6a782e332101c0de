/*
 * Wraps the ScheduleApi from the scope in a ChannelScheduleProvider, exposed as the
 * ChannelScheduleSource.
 */
package app.di2

import api.content.ScheduleApi
import app.content2.ChannelScheduleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schedule.ChannelScheduleSource

internal object ProxyServiceProvider : (Scope, ParametersHolder) -> ChannelScheduleSource {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChannelScheduleSource {
        // The reified get resolves by type alone, with no qualifier. ChannelScheduleApiProvider
        // yields a ScheduleApi.
        val scheduleApi = scope.get<ScheduleApi>()
        return ChannelScheduleProvider(scheduleApi)
    }
}

/*
 * Declares ScheduleViewModel through Koin's viewModel DSL, which scopes instances to the
 * requesting ViewModel owner; its analytics service comes from the ANALYTICS_EVENT_SERVICE
 * qualifier.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import schedule.ScheduleViewModel

val AnalyticsPairViewModelDefinition: Module = module {
    viewModel {
        ScheduleViewModel(
            analyticsEventService = get(named("ANALYTICS_EVENT_SERVICE")),
            configService = get()
        )
    }
}

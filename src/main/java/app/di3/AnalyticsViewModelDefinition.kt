/*
 * Declares NewsletterViewModel through Koin's viewModel DSL; the analytics service is resolved by
 * the ANALYTICS_EVENT_SERVICE qualifier, and the other two dependencies by type.
 */
package app.di3

import app.ui2.NewsletterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val AnalyticsViewModelDefinition: Module = module {
    viewModel {
        NewsletterViewModel(
            newsletterRegisterService = get(),
            configService = get(),
            analyticsEventService = get(named("ANALYTICS_EVENT_SERVICE"))
        )
    }
}

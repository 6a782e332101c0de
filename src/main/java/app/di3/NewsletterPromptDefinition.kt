/*
 * Binds NewsletterPromptImpl as the single shared NewsletterPrompt, so callers must resolve it by
 * the interface type, not by the implementation.
 */
package app.di3

import app.ui2.NewsletterPrompt
import app.ui2.NewsletterPromptImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val NewsletterPromptDefinition: Module = module {
    single<NewsletterPrompt> {
        NewsletterPromptImpl(
            propertiesService = get(),
            configService = get(),
            clock = get()
        )
    }
}

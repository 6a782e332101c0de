/*
 * Gathers the shared Koin definitions into one module that declares nothing itself and only
 * includes others, among them DiModule and appModule. Loading the result into Koin loads every
 * included module with it.
 */
package shared

import app.di3.AddNextInQueueDefinition
import app.di3.AnalyticsEventServiceDefinition
import app.di3.AnalyticsPairViewModelDefinition
import app.di3.AnalyticsViewModelDefinition
import app.di3.AuthConnectDefinition
import app.di3.BannerLoaderDefinition
import app.di3.ChannelDetailsViewModelDefinition
import app.di3.ConfigViewModelDefinition
import app.di3.ContentPageViewModelDefinition
import app.di3.CustomPageMoreMenuDefinition
import app.di3.DiModule
import app.di3.EmptyViewModelDefinition
import app.di3.FeedFactoryDefinition
import app.di3.GroupServiceDefinition
import app.di3.NewsletterPromptDefinition
import app.di3.SearchSuggestionFactoryDefinition
import app.di3.SeeAllViewModelDefinition
import app.di3.StubVideoFactoryDefinition
import app.di3.VideoStreamFactoryDefinition
import app.di3.WebviewViewModelDefinition
import app.di3.appModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The definitions shared by the screens (view models, use cases, services): the modules of app/di3
 * that the other modules of the application don't hold.
 */
object SharedModule {
    /**
     * Each call makes a new Module object holding the same includes.
     */
    fun getModule(): Module = module {
        includes(
            DiModule, appModule,
            AddNextInQueueDefinition, AnalyticsEventServiceDefinition, AnalyticsPairViewModelDefinition,
            AnalyticsViewModelDefinition, AuthConnectDefinition, BannerLoaderDefinition,
            ChannelDetailsViewModelDefinition, ConfigViewModelDefinition, ContentPageViewModelDefinition,
            CustomPageMoreMenuDefinition, EmptyViewModelDefinition, FeedFactoryDefinition,
            GroupServiceDefinition, NewsletterPromptDefinition, SearchSuggestionFactoryDefinition,
            SeeAllViewModelDefinition, StubVideoFactoryDefinition, VideoStreamFactoryDefinition,
            WebviewViewModelDefinition
        )
    }
}

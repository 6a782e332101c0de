/*
 * Declares the app's Koin dependency graph as one module value, telling the container how to build
 * each type when something asks for it. Definitions are lazy: nothing is built until a lookup asks
 * for its type (and qualifier, if any), so the order of entries here does not matter. Entries
 * declared with single build one shared instance, factory entries build a new one per lookup, and
 * viewModel entries tie an instance to the view-model owner that requests it. Many entries hand
 * off to helper functions that receive the resolving scope and the lookup's parameters. The rest
 * call constructors directly, using get() for each argument, resolved by the parameter's type or
 * by a named qualifier.
 */
package app.di3

import analytics.AnalyticsTracker
import android.os.Handler
import android.os.Looper
import android.widget.MediaController
import audio.show.AudioShowViewModel
import app.ads2.AdManagerBanner
import app.ads2.BannerLoader
import app.browse.state.BrowseStateHolder
import toolbox.channel.ChannelDetailsPagingSource
import toolbox.channel.ChannelDetailsViewModel
import com.sydarix.googlecast.CastTrackingObject
import app.featureflags.FeatureChecker
import com.sydarix.qub.toolbox.ad.interstitial.InterstitialAdViewModel
import com.sydarix.qub.toolbox.ad.video.adVideoPlayer.VideoAdsPlayer
import com.sydarix.qub.toolbox.page.theme.PageThemeViewModel
import app.moreMenu.command.AddLastInQueueCommand
import app.moreMenu.command.AddNextInQueueCommand
import app.moreMenu.command.AddSourceToLibraryCommand
import app.moreMenu.command.AddToLibraryCommand
import app.moreMenu.command.CommandFactory
import app.moreMenu.command.DownloadCommand
import app.moreMenu.command.LibraryCommand
import app.moreMenu.command.RemoveFromLibraryCommand
import app.moreMenu.command.RemoveSourceFromLibraryCommand
import app.moreMenu.command.ShareCommand
import comscore.PlaybackNotifier
import app.config3.ConfigViewModel
import connection2.ConnectIntentFactory
import connection2.ConnectionNavigator
import app.library4.ContentListener
import app.multicontent2.ContentItemActions
import app.deeplink2.DeepLinkController
import app.deeplink2.DeepLinkViewModel
import app.dialog.ContentDialogLauncher
import toolbox.download.DownloadButtonViewModel
import download2.DownloadStateSource
import app.exclusive.ExclusiveContentService
import app.exclusive.MessageMapper
import app.license.ExpiryObserver
import app.features.FeatureFlagApi
import app.feed.FeedPagingSource
import app.feed.FeedViewModel
import history.HistoryRepository
import history.HistoryViewModel
import ixnebex.IxneBexViewModel
import home.HomeFeedPagingSource
import home.HomeFeedViewModel
import home.HomePagePagingSource
import home.HomePageViewModel
import home.HomeTabsViewModel
import app.telnevex.InstantStoriesTutorial
import app.telnevex.TelneVexViewModel
import ads.interstitial.InterstitialAdController
import labels.PositionLabeler
import app.library2.BaseLibraryViewModel
import app.library2.LibraryButtonViewModel
import app.license.DownloadStore
import main.MainViewModel
import player3.MediaController2
import mediacontrol.PlaybackStateProvider
import media.parent.MediaParentPagingSource
import media.parent.TrailerViewModel
import app.moremenu.factory.AudioMoreMenuUiFactory
import app.moremenu.factory.AudioShowMoreMenuUiFactory
import app.moremenu.factory.CustomPageMoreMenuUiFactory
import app.moremenu.factory.MoreMenuUiFactory
import app.moremenu.factory.StoryMoreMenuUiFactory
import app.moremenu.factory.VideoParentMoreMenuUiFactory
import app.seeall.MixedContentAdapterViewModel
import moremenu.MoreMenuViewModel
import multicontent.seeall.MultiContentSeeAllViewModel
import network2.ConnectivityChecker
import app.ui2.NewsletterPrompt
import app.ui2.NewsletterPromptImpl
import app.ui2.NewsletterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import playback.PlaybackManager
import player.PlayerSharedViewModel
import app.ui3.PropertiesHolder
import player.ads.VideoAdUrlBuilder
import credentials.CredentialsValidator
import app.radio.RadioBlockViewModel
import app.home2.HomeRefresher
import feed.FeedRegionResolver
import app.remoteconfig2.RemoteConfigDefaults
import app.remoteconfig2.FirebaseRemoteConfigManager
import app.review.AppReviewController
import schedule.ScheduleViewModel
import screen.ScreenRepository
import screen.ScreenTracker
import app.search3.SearchContentViewModel
import app.search3.SearchSuggestionPagingSource
import app.search2.SearchSeeAllViewModel
import settings.SettingsStore
import app.eldaria.EldaRiaViewModel
import splash.SplashViewModel
import sponsors.SponsorsViewModel
import download.StorageSpaceProvider
import app.story.StoryUrlBuilder
import app.analytics6.StreamingAnalyticsFactory
import style.StyleProvider
import app.timing.Scheduler2
import app.userregion.UserRegionViewModel
import media.video.VideoStreamPagingSource
import media.video.VideoStreamViewModel
import app.player5.StubVideoPagingSource
import app.player5.VideoDetailsViewModel
import videoresume.ResumeUiManager
import videoresume.VideoParentViewModel
import app.webview.args.WebviewViewModel

/**
 * The module takes effect only once this value is handed to Koin at startup; nothing in the file
 * refers to it, so the unused warning is silenced.
 */
@Suppress("unused")
val DiModule = module {

    // Helper functions like this one get the resolving Scope as this and the lookup's
    // ParametersHolder as it. They can then call get() themselves and read any parameters the
    // caller passed, and the same pattern repeats through the module.
    viewModel {
        AnalyticsViewModelFactory2(this, it)
    }

    // Each lookup gets a new Handler, but every one of them posts to the main thread's queue, so
    // work sent through any of them runs on the UI thread.
    factory { Handler(Looper.getMainLooper()) }

    // Created once and kept for the app's life; parameters passed on lookups are ignored.
    single {
        // The list holds the tele view model first and the radio one second, matching the two
        // qualifiers declared below. Because this is a single, both are resolved once, on the
        // first lookup, and the same two instances stay in the list afterwards.
        HomeTabsViewModel(
            get(), get(), get(named("ANALYTICS_EVENT_SERVICE")), get(),
            listOf(get(named("HOME_TELE_VIEW_MODEL")), get(named("HOME_RADIO_VIEW_MODEL"))),
            get(), get(), get(), get(), get(), get()
        )
    }


    factory {
        EmptyConfigDefinition(this, it)
    }

    factory {
        AuthDependentFactory(this, it)
    }

    viewModel { MainViewModel(get()) }

    // The same view model type is registered once per home tab, told apart by its qualifier
    viewModel(named("HOME_TELE_VIEW_MODEL")) {
        LibraryViewModelFactory(this, it)
    }

    // A lookup must pass this exact qualifier string; asking for the type without it does not
    // match this definition.
    viewModel(named("HOME_RADIO_VIEW_MODEL")) {
        RadioViewModelFactory(this, it)
    }
    viewModel { ProfileViewModelFactory2(this, it) }

    // The helper sees the ParametersHolder only on the first lookup, which builds the instance;
    // every later lookup returns that stored instance.
    single { AnalyticsServiceDefinition(this, it) }



    viewModel {
        MainViewModelFactory(this, it)
    }

    viewModel {
        AnalyticsViewModelFactory(this, it)
    }

    viewModel {
        LargeViewModelFactory(this, it)
    }

    viewModel {
        FnViewModelFactory(this, it)
    }

    viewModel {
        SmallViewModelFactory(this, it)
    }

    viewModel { MultiContentSeeAllViewModel(get(), get(), get()) }
    viewModel { ConfigViewModel(get()) }
    // get(named(...)) resolves only a definition registered with the same qualifier string. If
    // none matches, Koin throws when this view model is created, not when the module is loaded.
    viewModel { ScheduleViewModel(get(named("ANALYTICS_EVENT_SERVICE")), get()) }
    viewModel {
        ChannelDetailsViewModel(get(named("ANALYTICS_EVENT_SERVICE")), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { HistoryViewModel(get()) }
    viewModel { ThemeViewModelFactory(this, it) }
    viewModel { InterstitialViewModelFactory(this, it) }
    single { ProfileViewModelDefinition2(this, it) }
    single { SingleRepositoryFactory(this, it) }
    factory { ContextRepositoryDefinition(this, it) }
    single { NetworkServiceFactory(this, it) }
    viewModel { MainViewModelDefinition(this, it) }
    factory { ProfileViewModelDefinition(this, it) }
    viewModel { HomeViewModelDefinition(this, it) }
    viewModel { SettingsViewModelDefinition(this, it) }
    viewModel { SessionViewModelFactory(this, it) }
    viewModel { ApiClientFactory(this, it) }
    viewModel { SubscriptionViewModelFactory(this, it) }
    factory { ProfileViewModelFactory(this, it) }
    factory { SettingsRepositoryFactory(this, it) }
    factory { FactoryDefinitionFive(this, it) }
    factory { PairServiceFactory(this, it) }
    // As a factory, each HistoryViewModel and any other lookup gets its own repository instance
    // rather than a shared one.
    factory { HistoryRepository(get()) }
    factory { FactoryPairTwo(this, it) }
    // The paging sources are factories, so every lookup yields a new, unused source with its
    // dependencies resolved by type.
    factory { SearchSuggestionPagingSource(get(), get(), get()) }
    factory { FeedPagingSource(get(), get(), get()) }
    factory { StubVideoPagingSource(get(), get()) }
    factory { VideoStreamPagingSource(get(), get()) }
    viewModel { ChatViewModelFactory(this, it) }

    single { AnalyticsTracker(get()) }

    single { DownloadManagerDefinition(this, it) }

    factory { SettingsFactory(this, it) }

    single { DefaultStoreDefinition(this, it) }

    factory { ModelFactory(this, it) }

    single { LocalSourceDefinition(this, it) }

    single { MediaControllerDefinition(this, it) }

    factory { VideoAdsPlayerDefinition(this, it) }

    single { CastTrackingDefinition(this, it) }

    // Registered under the CredentialsValidator type only, so lookups must ask for that type; the
    // concrete class the helper returns cannot be found by its own name.
    single<CredentialsValidator> { PlaybackDefinition(this, it) }

    // binds makes this one shared instance also answer lookups for PlayerSharedViewModel and
    // PlaybackStateProvider, so all three types reach the same object and its state.
    single { PlayerServiceFactory(this, it) } binds arrayOf(PlayerSharedViewModel::class, PlaybackStateProvider::class)

    factory { AuthRepositoryFactory(this, it) }

    factory { ConfigFactory(this, it) }

    factory { PlaybackConfigFactory(this, it) }

    factory { CompositeServiceFactory(this, it) }
    factory { AuthServiceFactory(this, it) }
    factory { FactoryThreeDeps(this, it) }
    factory { FactoryThreeDepsH(this, it) }
    factory { StoryMoreMenuUiFactory(get(), get(), get()) }
    factory { CustomPageMoreMenuUiFactory(get()) }

    // Built with no dependencies; each view-model owner that asks gets its own instance.
    viewModel { MoreMenuViewModel() }

    factory {
        AddNextInQueueCommand(get(), get())
    }

    factory {
        AuthSessionFactory(this, it)
    }

    factory { ConnectServiceFactory(this, it) }

    factory {
        ConnectRepositoryFactory(this, it)
    }

    factory { HomeFactory(this, it) }

    factory {
        DefaultStateDefinition(this, it)
    }

    factory { SessionControllerDefinition(this, it) }

    factory {
        PairedServiceDefinition(this, it)
    }

    factory { SingleDependencyDefinition(this, it) }

    factory {
        PlayerRepositoryDefinition(this, it)
    }

    factory { ProviderDefinition(this, it) }
    factory { ContentDefinition(this, it) }
    // As with the other typed singles, only lookups for PlaybackNotifier reach this instance.
    single<PlaybackNotifier> { ServiceWrapperDefinition(this, it) }
    factory { AnalyticsFactory(this, it) }
    viewModel { TokenStoreFactory(this, it) }
    factory { AuthTokenFactory(this, it) }
    // There is one PlaybackManager for the whole container, so every class that asks for it shares
    // it.
    single { PlaybackManager(get()) }
    factory { SessionPairFactory(this, it) }
    single { SingleRmFactory(this, it) }
    single { RemoteConfigDefaults() }
    // The fourth argument is the auth service under the QUB_CONNECT_AUTH_SERVICE qualifier;
    // WebviewViewModel below takes the same qualified service in the same position.
    viewModel { EldaRiaViewModel(get(), get(), get(), get(named("QUB_CONNECT_AUTH_SERVICE"))) }
    single<NewsletterPrompt> { NewsletterPromptImpl(get(), get(), get()) }
    viewModel { NewsletterViewModel(get(), get(), get(named("ANALYTICS_EVENT_SERVICE"))) }
    // getOrNull() returns null instead of throwing when no matching definition exists.
    // AdManagerBanner is therefore still built without that dependency and receives null in its
    // place.
    single<BannerLoader> { AdManagerBanner(get(), getOrNull()) }
    viewModel { WebviewViewModel(get(), get(), get(), get(named("QUB_CONNECT_AUTH_SERVICE"))) }
    factory { CacheFactory(this, it) }
    single { AdLoaderFactory(this, it) }
    // Each lookup of ContentItemActions builds a new object through the helper, and it can be
    // reached only by that interface type.
    factory<ContentItemActions> { LibraryFactory(this, it) }
    factory { BrowseStateHolder(get()) }
    single { ScreenTracker(get()) }
    factory { DeviceRepositoryFactory(this, it) }
    factory { BasicWorkerDefinition(this, it) }
    single { InterstitialAdServiceFactory(this, it) }
    single { ConfigDefinition(this, it) }
    single { SettingsStore(get()) }
    single { SessionDefinition(this, it) }
    factory { AuthClientDefinition(this, it) }
    viewModel { OfflineCatalogDefinition(this, it) }
    single { AnalyticsServiceFactory(this, it) }
    single { CoreBundleDefinition(this, it) }
    // Lookups for StyleProvider build a new instance each time, so this definition shares no state
    // between callers.
    factory<StyleProvider> { SingleSessionFactory(this, it) }
    viewModel { PlaybackViewModelFactory(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
}

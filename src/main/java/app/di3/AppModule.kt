package app.di3

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.x_2
import android.widget.MediaController
import audio.show.AudioShowViewModel
import app.ads2.BannerLoader
import browse.BrowseStateHolder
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
import qj.CredentialsValidator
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
 * Singles are built lazily on first lookup, not when this module loads, and a dependency with no
 * definition fails only at that point.
 */
@Suppress("unused")
val DiModule = module {

    // Kept in the requesting owner's ViewModelStore, so it survives configuration changes and is
    // cleared with that owner.
    viewModel {
        SplashViewModel(get(), get())
    }

    // A new Handler on each lookup, always bound to the main looper, so anything posted to it runs
    // on the UI thread.
    factory { Handler(Looper.getMainLooper()) }

    // Created once and kept for the app's life. The activity passed on the first resolution is
    // kept, and parameters passed on later lookups are ignored.
    single { (activity: Activity) ->
        HomeTabsViewModel(
            activity
        )
    }


    // A new scheduler is built on each lookup. Any state it keeps belongs to the caller that asked
    // for it.
    factory {
        Scheduler2(
            config = get(),
            appEnvironment = get(),
            videoMediaSessionManager = get(),
            audioMediaSessionManager = get(),
            dynamicAdManager = get()
        )
    }

    factory {
        HomeRefresher(audioMediaSessionManager = get())
    }

    viewModel { MainViewModel(get()) }

    // The same view model type is registered once per home tab, told apart by its qualifier
    viewModel(named("HOME_TELE_VIEW_MODEL")) {
        // Each qualified definition gives every owner its own instance. An unqualified lookup of
        // HomePageViewModel matches neither definition and fails.
        HomePageViewModel(config = get(), userSession = get(), userProfileRepository = get())
    }

    viewModel(named("HOME_RADIO_VIEW_MODEL")) {
        HomePageViewModel(config = get(), userSession = get(), userProfileRepository = get())
    }

    // Declared as single rather than viewModel, so one instance outlives every screen and its
    // state is shared by all callers.
    single { HomeFeedViewModel(get()) }



    viewModel {
        VideoDetailsViewModel(connectionNavigator = get(), onboardingFeatureFlag = get(),
            userSession = get(), pairingNotifier = get(), videoMediaSessionManager = get(), videoRepository = get(), audioManager = get(), trackingDataSource = get())
    }

    viewModel {
        VideoStreamViewModel(videoMediaSessionManager = get(), videoStreamById = get(), videoRepository = get())
    }

    // Every argument is resolved from the graph by type, so each of these types needs exactly one
    // unqualified definition.
    viewModel {
        VideoParentViewModel(
            parentId = get(),
            seriesRepository = get(),
            controlManager = get(),
            videoMediaSessionManager = get(),
            audioMediaSessionManager = get(),
            downloadManager = get(),
            sponsorManager = get()
        )
    }

    viewModel {
        AudioShowViewModel(audioReference = get(),  sourceRepository = get(),
            controlManager = get(), audioMediaSessionManager = get(), videoMediaSessionManager = get(), downloadManager = get(), audioFileProvider = get(), trackingDataSource = get())
    }

    viewModel {
        SearchSeeAllViewModel(type = get(), contentParent = get(), repository = get(),podcastReference = get(), audioFileProvider = get(), videoFileProvider = get(), videoMediaSessionManager = get(), audioMediaSessionManager = get(), downloadManager = get(), sponsorManager = get(),sourceRepository = get())
    }

    viewModel { MultiContentSeeAllViewModel(get()) }
    viewModel { ConfigViewModel(get()) }
    viewModel { ScheduleViewModel(get()) }
    viewModel { ChannelDetailsViewModel(get()) }
    viewModel { HistoryViewModel(get()) }
    viewModel { PageThemeViewModel(get()) }
    viewModel { InterstitialAdViewModel(get()) }
    // Single like HomeFeedViewModel above, so its state carries over between screens.
    single { IxneBexViewModel(get()) }
    single { SearchContentViewModel(get()) }
    factory { ContentListener(get()) }
    single { StorageSpaceProvider(get()) }
    viewModel { TelneVexViewModel(get()) }
    factory { InstantStoriesTutorial(get()) }
    viewModel { BaseLibraryViewModel(get()) }
    viewModel { LibraryButtonViewModel(get()) }
    viewModel { DownloadButtonViewModel(get()) }
    viewModel { SponsorsViewModel(get()) }
    viewModel { RadioBlockViewModel(get()) }
    factory { VideoAdUrlBuilder(get()) }
    factory { HomePagePagingSource(get()) }
    factory { HomeFeedPagingSource(get()) }
    factory { ChannelDetailsPagingSource(get()) }
    factory { HistoryRepository(get()) }
    factory { MediaParentPagingSource(get()) }
    factory { SearchSuggestionPagingSource(get()) }
    factory { FeedPagingSource(get()) }
    factory { StubVideoPagingSource(get()) }
    factory { VideoStreamPagingSource(get(), get()) }
    viewModel { FeedViewModel(get()) }

    single { AnalyticsTracker(get()) }

    single { DownloadStore(get()) }

    factory { ConnectIntentFactory(get()) }

    single { ConnectionNavigator(get()) }

    factory { ExpiryObserver(get()) }

    // androidContext() throws unless an Android context was given when Koin was started.
    single { ConnectivityChecker(androidContext()) }

    // Unlike the factories here, this holds one controller built from the application context for
    // the whole process.
    single { MediaController(androidContext()) }

    factory { VideoAdsPlayer(get()) }

    single { CastTrackingObject(get()) }

    single { CredentialsValidator(get()) }

    // The one instance is also registered as PlaybackStateProvider, so code asking for either type
    // shares the same object and state.
    single { PlayerSharedViewModel(get()) } binds arrayOf(PlayerSharedViewModel::class, PlaybackStateProvider::class)

    factory { ExclusiveContentService(get()) }

    factory { MessageMapper() }

    factory { ContentDialogLauncher(get()) }

    factory { MoreMenuUiFactory(get()) }
    factory { AudioMoreMenuUiFactory(get()) }
    factory { AudioShowMoreMenuUiFactory(get()) }
    factory { VideoParentMoreMenuUiFactory(get()) }
    factory { StoryMoreMenuUiFactory(get()) }
    factory { CustomPageMoreMenuUiFactory(get()) }

    viewModel { MoreMenuViewModel(get()) }

    factory {
        AddNextInQueueCommand(artistComposite = get(), translator = get())
    }

    factory {
        AddLastInQueueCommand(artistComposite = get(), translator = get())
    }

    factory { AddToLibraryCommand(gbConnectionApi = get(), translator = get()) }

    factory {
        AddSourceToLibraryCommand(
            gbApiClient = get(),
            mapper = get(),
            presentation = get()
        )
    }

    factory { DownloadCommand(gbConnectionsApi = get(), translator = get()) }

    factory {
        LibraryCommand(
            gbConnectionsApi = get(),
            mapper = get()
        )
    }

    factory { RemoveFromLibraryCommand(gbConnectionsApi = get(), translator = get()) }

    factory {
        RemoveSourceFromLibraryCommand(
            gbApiClient = get(),
            mapper = get(),
            presentation = get()
        )
    }

    factory { ShareCommand(get()) }

    factory {
        // Every dependency below is a factory, so each CommandFactory gets new command instances
        // that are not shared with other lookups.
        CommandFactory(
            addNext = get(),
            addLast = get(),
            addLibrary = get(),
            addSource = get(),
            download = get(),
            remove = get(),
            removeSource = get(),
            share = get()
        )
    }

    factory { MediaController2(get()) }
    factory { DownloadStateSource(get()) }
    single<PlaybackNotifier> { ServiceWrapperDefinition(this, it) }
    factory { StreamingAnalyticsFactory(get()) }
    viewModel { UserRegionViewModel(get()) }
    factory { FeedRegionResolver(get()) }
    single { PlaybackManager(get()) }
    factory { x_2(get()) }
    single { FirebaseRemoteConfigManager(get()) }
    single { RemoteConfigDefaults() }
    viewModel { EldaRiaViewModel(get()) }
    single { NewsletterPrompt(get()) }
    viewModel { NewsletterViewModel(get()) }
    single { BannerLoader(get()) }
    viewModel { WebviewViewModel(get()) }
    factory { ScreenRepository(get()) }
    single { FeatureFlagApi(get()) }
    factory { ContentItemActions(get()) }
    factory { BrowseStateHolder(get()) }
    single { ScreenTracker(get()) }
    factory { StoryUrlBuilder(get()) }
    factory { PositionLabeler(get()) }
    single { InterstitialAdController(get()) }
    single { PropertiesHolder(get()) }
    single { SettingsStore(get()) }
    single { AppReviewController(get()) }
    factory { ResumeUiManager(get()) }
    viewModel { TrailerViewModel(get()) }
    single { FeatureChecker(get()) }
    single { DeepLinkController(get()) }
    factory { StyleProvider(get()) }
    viewModel { DeepLinkViewModel(get()) }
    viewModel { MixedContentAdapterViewModel(get()) }
}

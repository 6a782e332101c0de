package app.di2

import app.bluetooth.A2dpReflection
import actions.ActionHandler
import ads.AdTargetingProvider
import analytics.AnalyticsEventService
import analytics.PlayerAnalytics
import android.app.DownloadManager
import audio.AudioFocusManager
import app.bluetooth.BluetoothAudioConnection
import cache.LibraryCache
import cast.CastDeviceFilter
import cast.CastMediaLoader
import cast.CastRouteSelector
import cast.CastSessionObserver
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import app.media.library.ContentSearch
import catalog.ContentSearchRepository
import cds.CdsRepository
import catalog.ContentApi
import config.ConfigProvider
import network2.NetworkStatus
import content.api.ContentService
import deeplink.DeepLinkFilter
import device.id.DeviceIdProvider
import download.DownloadController
import download.DownloadEnqueuer
import download.DownloadFileSystem
import download.DownloadObservable
import download2.DownloadRepository
import download.FileEncryptionManager
import app.media.entity.EntityReferenceLookup
import app.media.library.FamilyPageLoader
import app.catalog.FamilyPageSource
import app.home2.FeedRepository
import guide.ChannelGuideRepository
import hashing.Hasher
import home.HomeContentLoader
import app.home2.HomeDataSource
import home.HomeRowFactory
import home.HomeSectionMapper
import app.identity.GetAnonymousIdUseCase
import network2.AdapterBuilder
import json.JsonConverter
import app.library.ContentLibrary
import logging.LogWriter
import app.messages.MessageBroker
import mobile.AppVersionApi
import notification.NotificationBuilder
import notification.NotificationChannelRegistry
import app.library3.OfflineSectionsUseCase
import offlineplayback.OfflineEntityMapper
import offlineplayback.OfflineLicenseManager
import offlineplayback.OfflineMediaStore
import offlineplayback.OfflinePlaybackUseCase
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.home2.PageRepository
import paging.ContentListRepository
import app.library.paging.ContentPager
import app.permission.PermissionChecker
import app.playback4.StartStatusApi
import playback2.MediaPlaybackController
import media.nexttracks.NextTracksPort
import app.recommendations.PlaybackResumeChecker
import progress.ServiceApiClient
import app.progression.ProgressionProvider
import progression.ProgressionRepository
import app.progression.ProgressionService
import provider.ProviderRetrofitApi
import qub.QubApi
import app.recommendations.RecommendationRepository
import media.datasource.ReferenceEntitiesDataSource
import app.user.region.CurrentRegionService
import region.RegionProvider
import app.user.region.UserRegionService
import app.slug4.SlugResolver
import api.content.ScheduleApi
import search.SearchApi
import session.SessionStore
import settings.SettingsStore
import sharing.ShareUseCase
import app.slug3.SlugApi
import speaker.ActiveSpeakerItemUseCase
import speaker.AvailableSpeakerItemsUseCase
import media.speaker.SpeakerAvailabilityProvider
import speaker.SpeakerFilter
import media.speaker.SpeakerItemProvider
import speaker.SpeakerSelector
import app.storage.KeyedStore
import targeting.TargetingApi
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.tracking.PlaybackTracker
import app.transaction.TransactionService
import app.device2.UiStateStore
import app.catalog.ResultMarker
import universalsearch.SearchHistoryUseCase
import app.catalog.SearchSource
import app.catalog.Searchable
import usecase.AddToLibraryUseCase
import app.channel.permission.ChannelPermissionApi
import usecase.CurrentEntityQueryUseCase
import usecase.FetchHomeFeedUseCase
import usecase.FetchHomePageUseCase
import usecase.GetAccountProfilesUseCase
import usecase.GetConfigUseCase
import usecase.GetEntityDetailsUseCase
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.GetFavoriteStateUseCase
import usecase.GetFileDownloadStateUseCase
import usecase.GetSessionUseCase
import usecase.GetSettingsUseCase
import playback2.PlaybackQueue
import app.profile6.ProfileAvatarsProvider
import usecase.RemoveFromLibraryUseCase
import usecase.TrackListUseCase
import usecase.UpdateProfileUseCase
import usecase.VideoPlaylistProvider
import usecase.VideoPlaylistUseCase
import app.userapi.RegionApi
import app.userapi.UserStatusApi
import version.VersionService
import app.network.widget.WidgetApi

/**
 * Suppresses the unused-symbol warning, since nothing in this file refers to the module. Koin runs
 * each definition lambda lazily, when the type is first resolved, so the order of definitions
 * below does not matter.
 */
@Suppress("unused")
val AppModule = module {
    // Several interceptors share the Interceptor type and differ only by qualifier. An injection
    // site must pass the exact same string to named(), or Koin fails at resolution time with a
    // missing-definition error.
    single<Interceptor>(named("TOKEN_INTERCEPTOR")) { QubConnectAuthInterceptorDefinition() }
    single<Interceptor>(named("APIKEY_INTERCEPTOR")) { ApiKeyInterceptorDefinition() }
    single<Interceptor>(named("ACCOUNT_PROFILE_ID_INTERCEPTOR")) { AccountProfileIdInterceptorDefinition() }
    single<Interceptor>(named("WITHOUT_AD_INTERCEPTOR")) { WithoutAdInterceptorDefinition() }
    // Each Retrofit-style binding below is a single, so every consumer using the same qualifier
    // gets one shared instance, created on first lookup.
    single<QubApi>(named("QUB_RETROFIT")) { CdsRetrofitServiceProvider() }
    single<WidgetApi>(named("REAL_ESTATE_RETROFIT")) { ConnectAuthServiceProvider() }
    single<SearchApi>(named("QUB_SEARCH_RETROFIT")) { SearchServiceProvider() }
    // These two ServiceApiClient bindings differ only by qualifier. The string chosen at the
    // injection site is the only thing that decides which definition is used.
    single<ServiceApiClient>(named("QUB_PROGRESS_RETROFIT")) { ServiceApiClientDefinition() }
    single<ServiceApiClient>(named("QUB_PROGRESS_RETROFIT_2_SECONDS_TIMEOUT")) { ServiceApiClientDefinition2() }
    single<ProviderRetrofitApi>(named("PROVIDER_RETROFIT")) { ProviderRetrofitServiceDefinition() }
    single<UserStatusApi>(named("USER_RETROFIT")) { UserServiceDefinition() }
    single<RegionApi>(named("USER_PREFERENCES_RETROFIT")) { NetworkClientFactory() }
    single<StartStatusApi>(named("CONCURRENT_PLAYBACK_RETROFIT")) { PlaybackRetrofitDefinition() }
    single<TargetingApi>(named("OPTABLE_RETROFIT")) { PlaybackEmptyServiceProvider() }
    // The adapter builders are factories. Every lookup runs the definition again and returns a new
    // AdapterBuilder, so nothing configured on one instance reaches another.
    factory<AdapterBuilder>(named("SIMPLE_MOSHI")) { SimpleMoshiDefinition() }
    factory<AdapterBuilder>(named("QUB_NETWORK_MOSHI")) { NetworkMoshiDefinition() }
    factory<AdapterBuilder>(named("QUB_CDS_NETWORK_MOSHI")) { CdsNetworkMoshiDefinition() }
    factory<AdapterBuilder>(named("QUB_SEARCH_MOSHI")) { SearchMoshiDefinition() }
    factory<AdapterBuilder>(named("QUB_NETWORK_CHANNEL_SCHEDULE_MOSHI")) { ChannelScheduleMoshiDefinition() }
    single<AppVersionApi>(named("QUB_MOBILE_RETROFIT_V1")) { MobileRetrofitV1Definition() }
    // This is a second AppVersionApi next to QUB_MOBILE_RETROFIT_V1. Only the qualifier string
    // tells them apart.
    single<AppVersionApi>(named("QUB_MOBILE_RETROFIT_V1_10SEC_TIMEOUT")) { AppVersionTimeoutDefinition() }
    single<ContentService>(named("QUB_MOBILE_RETROFIT_V2")) { MobileRetrofitV2Definition() }
    single<ContentApi>(named("QUB_CDS_RETROFIT")) { CdsServiceDefinition() }
    single<SlugApi>(named("SLUG_SERVICE_RETROFIT")) { SlugServiceRetrofitDefinition() }

    // This is an unqualified binding. A second unqualified ContentSearch in any loaded module
    // would collide with it in Koin's registry.
    factory<ContentSearch> { SearchRepositoryFactory() }

    single<VersionService> { ProfileUpdateServiceDefinition() }
    // This pairs with QUB_PROGRESS_SERVICE_2_SECONDS_TIMEOUT below. Both bind ProgressionService,
    // so unqualified lookups of that type match neither.
    single<ProgressionService>(named("QUB_PROGRESS_SERVICE")) { ProgressServiceDefinition() }
    single<ProgressionService>(named("QUB_PROGRESS_SERVICE_2_SECONDS_TIMEOUT")) { ProgressServiceTimeoutDefinition() }

    single<PermissionChecker> { PermissionCheckerDefinition() }

    // These are factories, so each consumer gets its own instance. State held on one instance is
    // not seen by other consumers.
    factory<PlaybackQueue> { UserStatusUseCaseDefinition() }
    factory<ChannelPermissionApi> { PlaybackQueueDefinition() }
    factory<ProfileAvatarsProvider> { ProfileAvatarsProviderDefinition() }
    // The four DeepLinkFilter factories share one type. A consumer gets a specific filter only by
    // asking for its qualifier.
    factory<DeepLinkFilter>(named("QUB_DEEP_LINK_FILTER")) { DeepLinkFilterDefinition() }
    factory<DeepLinkFilter>(named("NEWSLETTER_DEEP_LINK_FILTER")) { NewsletterDeepLinkFilterDefinition() }
    factory<DeepLinkFilter>(named("WEB_DEEP_LINK_FILTER")) { WebDeepLinkFilterDefinition() }
    factory<DeepLinkFilter>(named("RELATIVE_DEEP_LINK_FILTER")) { RelativeDeepLinkFilterDefinition() }

    factory<FetchHomeFeedUseCase> { FetchHomeFeedDefinition() }
    factory<FetchHomePageUseCase> { FetchHomePageDefinition() }
    factory<GetEntityDetailsUseCase> { GetEntityDetailsDefinition() }
    factory<GetEntityDetailsWithProgressionUseCase> { GetEntityDetailsWithProgressionDefinition() }
    // There are six Searchable factories, told apart by qualifier alone. Each lookup builds a new
    // instance.
    factory<Searchable>(named("QUB_TV_SEARCH_USECASE")) { TvSearchUsecaseDefinition() }
    factory<Searchable>(named("QUB_UNIVERSAL_SEARCH_USECASE")) { UniversalSearchUsecaseDefinition() }
    factory<Searchable>(named("JDX_SEARCH_USECASE")) { JdxSearchUsecaseDefinition() }
    factory<Searchable>(named("TVAN_SEARCH_USECASE")) { TvanSearchUsecaseDefinition() }
    factory<Searchable>(named("TVAS_SEARCH_USECASE")) { TvasSearchUsecaseDefinition() }
    factory<Searchable>(named("ILLICO_SEARCH_USECASE")) { IllicoSearchUsecaseDefinition() }

    factory<SearchSource> { SearchSourceDefinition() }
    // There are two ResultMarker factories with separate qualifiers. A lookup without a qualifier
    // matches neither.
    factory<ResultMarker>(named("UNIVERSAL_SEARCH_FILTER_USECASE")) { UniversalSearchFilterUsecaseDefinition() }
    factory<ResultMarker>(named("UNIVERSAL_LIBRARY_FILTER_USECASE")) { UniversalLibraryFilterUsecaseDefinition() }

    factory<OfflineSectionsUseCase> { OfflineSectionsDefinition() }

    factory<GetFileDownloadStateUseCase> { GetFileDownloadStateDefinition() }
    factory<CurrentEntityQueryUseCase> { CurrentEntityQueryDefinition() }
    factory<GetFavoriteStateUseCase> { GetStateFavoriteDefinition() }
    factory<TrackListUseCase> { TrackListDefinition() }
    factory<VideoPlaylistUseCase> { VideoPlaylistUseCaseDefinition() }
    factory<LogWriter> { LogWriterDefinition() }
    factory<ProgressionRepository> { ProgressionRepositoryDefinition() }
    factory<ProgressionProvider> { ProgressionProviderDefinition() }
    factory<VideoPlaylistProvider> { VideoPlaylistProviderDefinition() }
    // SessionStore is a single, so every consumer shares one instance and any state kept on it.
    single<SessionStore> { SessionStoreDefinition() }
    factory<FeedRepository> { FeedRepositoryDefinition() }
    factory<PageRepository> { PageRepositoryDefinition() }
    factory<ScheduleApi> { ScheduleApiDefinition() }
    factory<BluetoothAudioConnection> { BluetoothAudioConnectionDefinition() }
    // The download pieces around here are singles and share one instance each per Koin container.
    // DownloadObservable is the exception: it is a factory and is rebuilt on every lookup.
    single<DownloadRepository> { DownloadRepositoryDefinition() }
    // This is the platform android.app.DownloadManager type. As a single, the instance from the
    // definition is reused for every lookup.
    single<DownloadManager> { DownloadManagerDefinition() }
    single<DownloadEnqueuer> { DownloadEnqueuerDefinition() }
    single<DownloadFileSystem> { DownloadFileSystemDefinition() }
    single<FileEncryptionManager> { FileEncryptionManagerDefinition() }
    // This is a factory among singles. If a single takes a DownloadObservable, it keeps the one it
    // received at creation for its whole lifetime.
    factory<DownloadObservable> { DownloadObservableDefinition() }
    single<DeviceIdProvider> { DeviceIdProviderDefinition() }
    single<AnalyticsTracker> { AnalyticsTrackerDefinition() }

    // These are three PlayerAnalytics singles keyed by qualifier. Each qualifier yields its own
    // shared instance.
    single<PlayerAnalytics>(named("AUDIO_PLAYER_ANALYTICS")) { AudioPlayerAnalyticsDefinition() }
    single<PlayerAnalytics>(named("VIDEO_PLAYER_ANALYTICS")) { VideoPlayerAnalyticsDefinition() }
    single<PlayerAnalytics>(named("PLAYER_ANALYTICS")) { PlayerAnalyticsDefinition() }
    // This is the only AnalyticsEventService binding, but it is qualified. Resolving the type
    // without named("ANALYTICS_EVENT_SERVICE") finds no definition.
    single<AnalyticsEventService>(named("ANALYTICS_EVENT_SERVICE")) { AnalyticsEventServiceDefinition() }

    factory<EntityReferenceLookup> { EntityReferenceLookupDefinition() }
    factory<ReferenceEntitiesDataSource> { ReferenceEntitiesDataSourceDefinition() }
    single<MessageBroker> { MessageBrokerDefinition() }
    factory<AddToLibraryUseCase> { AddToLibraryUseCaseDefinition() }
    factory<RemoveFromLibraryUseCase> { RemoveFromLibraryUseCaseDefinition() }
    factory<SpeakerSelector> { SpeakerSelectorDefinition() }
    factory<SpeakerFilter> { SpeakerFilterDefinition() }
    // Clock is a single, so all consumers read time through the same instance.
    single<Clock> { ClockDefinition() }
    single<DownloadController> { DownloadControllerDefinition() }
    single<KeyedStore> { KeyedStoreDefinition() }
    single<JsonConverter> { JsonConverterDefinition() }
    factory<Hasher> { HasherDefinition() }
    factory<ContentSearchRepository> { ContentSearchRepositoryDefinition() }
    factory<SearchHistoryUseCase> { SearchHistoryUseCaseDefinition() }
    factory<ProfileUpdateService> { ProfileUpdateServiceFactoryDefinition() }
    factory<ProfileDeleteService> { ProfileDeleteServiceDefinition() }
    factory<AvatarFetchService> { AvatarFetchServiceDefinition() }
    factory<ProfileEditService> { ProfileEditServiceDefinition() }
    factory<ActiveSpeakerItemUseCase> { ActiveSpeakerItemUseCaseDefinition() }
    factory<AvailableSpeakerItemsUseCase> { AvailableSpeakerItemsUseCaseDefinition() }
    factory<CurrentRegionService> { CurrentRegionServiceDefinition() }
    factory<GetSessionUseCase> { GetSessionUseCaseDefinition() }
    factory<GetSettingsUseCase> { GetSettingsUseCaseDefinition() }
    single<NetworkStatus> { NetworkStatusDefinition() }
    single<CdsRepository> { CdsRepositoryDefinition() }
    factory<ContentLibrary> { ContentLibraryDefinition() }
    single<LibraryCache> { LibraryCacheDefinition() }
    factory<ContentListRepository> { ContentListRepositoryDefinition() }
    factory<ContentPager> { ContentPagerDefinition() }
    single<AccountProfilesLoader> { AccountProfilesLoaderDefinition() }
    single<RecommendationRepository> { RecommendationRepositoryDefinition() }
    single<MediaPlaybackController> { MediaPlaybackControllerDefinition() }
    single<TransactionService> { TransactionServiceDefinition() }
    single<ChannelGuideRepository> { ChannelGuideRepositoryDefinition() }
    single<PlaybackTracker> { PlaybackTrackerDefinition() }
    factory<FamilyPageSource> { FamilyPageSourceDefinition() }
    factory<FamilyPageLoader> { FamilyPageLoaderDefinition() }
    factory<GetConfigUseCase> { GetConfigUseCaseDefinition() }
    factory<UserRegionService> { UserRegionServiceDefinition() }
    factory<RegionProvider> { RegionProviderDefinition() }
    // The Cast pieces here are factories, while SpeakerItemProvider and
    // SpeakerAvailabilityProvider below are singles. A single that pulls in a factory-built
    // dependency holds that one instance for as long as the container lives.
    factory<CastSpeakerItemSource> { CastSpeakerItemSourceDefinition() }
    factory<SpeakerItemFactory> { SpeakerItemFactoryDefinition() }
    factory<CastSessionObserver> { CastSessionObserverDefinition() }
    factory<CastDeviceFilter> { CastDeviceFilterDefinition() }
    factory<CastRouteSelector> { CastRouteSelectorDefinition() }
    factory<CastMediaLoader> { CastMediaLoaderDefinition() }
    single<SpeakerItemProvider> { SpeakerItemProviderDefinition() }
    single<SpeakerAvailabilityProvider> { SpeakerAvailabilityProviderDefinition() }
    factory<NextTracksPort> { NextTracksPortDefinition() }
    factory<GetAccountProfilesUseCase> { GetAccountProfilesUseCaseDefinition() }
    factory<PlaybackResumeChecker> { PlaybackResumeCheckerDefinition() }
    factory<UpdateProfileUseCase> { UpdateProfileUseCaseDefinition() }
    factory<WidgetEntityMapper> { WidgetEntityMapperDefinition() }
    // The offline media store and license manager are singles shared by every
    // OfflinePlaybackUseCase, which is a factory and rebuilt on each lookup.
    single<OfflineMediaStore> { OfflineMediaStoreDefinition() }
    single<OfflineLicenseManager> { OfflineLicenseManagerDefinition() }
    factory<OfflinePlaybackUseCase> { OfflinePlaybackUseCaseDefinition() }
    factory<HomeDataSource> { HomeDataSourceDefinition() }
    factory<HomeSectionMapper> { HomeSectionMapperDefinition() }
    factory<HomeRowFactory> { HomeRowFactoryDefinition() }
    factory<HomeContentLoader> { HomeContentLoaderDefinition() }
    factory<AdTargetingProvider> { AdTargetingProviderDefinition() }
    factory<OfflineEntityMapper> { OfflineEntityMapperDefinition() }
    factory<NotificationBuilder> { NotificationBuilderDefinition() }
    // This single is shared by all NotificationBuilder instances, which are factories.
    single<NotificationChannelRegistry> { NotificationChannelRegistryDefinition() }
    factory<ShareUseCase> { ShareUseCaseDefinition() }
    single<AudioFocusManager> { AudioFocusManagerDefinition() }
    single<ConfigProvider> { ConfigProviderDefinition() }
    // SettingsStore is a factory. Each consumer gets a separate instance, so any state kept on the
    // instance itself is not shared between them.
    factory<SettingsStore> { SettingsStoreDefinition() }
    factory<GetAnonymousIdUseCase> { GetAnonymousIdUseCaseDefinition() }
    factory<ActionHandler> { ActionHandlerDefinition() }
    factory<A2dpReflection> { A2dpReflectionDefinition() }
    factory<UiStateStore> { UiStateStoreDefinition() }
    factory<SlugResolver> { SlugResolverDefinition() }
}

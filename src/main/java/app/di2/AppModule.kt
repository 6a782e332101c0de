/*
 * Declares the app's Koin dependency graph as one module of singles and factories. Each definition
 * passes its Koin scope and call parameters to a builder, so this block only decides each
 * binding's lifetime, bound type and qualifier. Singles are created on first lookup and then
 * shared for the life of the container. Factories are built anew on every lookup. Types with
 * several bindings, such as interceptors, network clients, search use cases, deep link filters and
 * trackers, are told apart only by named qualifiers, and a few concrete use case classes are
 * exposed by resolving their interface binding and casting the result.
 */
package app.di2

import app.bluetooth.A2dpReflection
import android.app.DownloadManager
import app.bluetooth.BluetoothAudioConnection
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import app.media.library.ContentSearch
import catalog.ContentApi
import network2.NetworkStatus
import content.api.ContentService
import deeplink.DeepLinkFilter
import device.id.DeviceIdProvider
import download.DownloadEnqueuer
import download.DownloadFileSystem
import download2.DownloadRepository
import download.FileEncryptionManager
import app.media.entity.EntityReferenceLookup
import app.media.library.FamilyPageLoader
import app.catalog.FamilyPageSource
import app.home2.FeedRepository
import app.home2.HomeDataSource
import app.identity.GetAnonymousIdUseCase
import network2.AdapterBuilder
import app.library.ContentLibrary
import app.messages.MessageBroker
import app.library3.OfflineSectionsUseCase
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.home2.PageRepository
import app.library.paging.ContentPager
import app.permission.PermissionChecker
import app.playback4.StartStatusApi
import playback2.MediaPlaybackController
import media.nexttracks.NextTracksPort
import app.recommendations.PlaybackResumeChecker
import app.progression.ProgressionProvider
import app.progression.ProgressionService
import app.recommendations.RecommendationRepository
import media.datasource.ReferenceEntitiesDataSource
import app.user.region.CurrentRegionService
import app.user.region.UserRegionService
import app.slug4.SlugResolver
import api.content.ScheduleApi
import search.SearchApi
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
import app.catalog.ResultMarker
import app.catalog.SearchSource
import app.catalog.Searchable
import usecase.AddToLibraryUseCase
import app.channel.permission.ChannelPermissionApi
import usecase.GetEntityDetailsUseCase
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.GetFileDownloadStateUseCase
import playback2.PlaybackQueue
import app.profile6.ProfileAvatarsProvider
import usecase.TrackListUseCase
import usecase.VideoPlaylistProvider
import usecase.VideoPlaylistUseCase
import app.userapi.RegionApi
import app.userapi.UserStatusApi
import version.VersionService
import app.network.widget.WidgetApi
import api.ServiceApiClient
import api.content.EntityApi
import app.analytics.provider.TargetingProvider
import app.content.ContentFetcher
import app.content2.ChannelScheduleProvider
import app.library.store.ContentStore
import app.library5.BaseSection
import app.logging.Logger2
import app.media.usecase.LocalLibrary
import app.permission2.PermissionService
import app.playback5.ReferenceEntitiesService
import app.profile6.AccountProfilesLoader
import app.profile6.AvatarFetchService
import app.profile6.ProfileDeleteService
import app.profile6.ProfileEditService
import app.profile6.ProfileUpdateService
import app.progression.ProgressionRemoteApi
import app.provider.TransactionApi
import app.recommendations.RecommendationFetcher
import app.recommendations.RecommendationsProvider
import app.recommendations.RecommendationsRepository
import app.session.SessionReset
import app.session.TokenRefresher
import app.usecase.FetchAccountUrlUseCase
import app.user.region.UserPreferencesSource
import app.version.VersionStatusApi
import catalog.CarrierCheckApi
import catalog.ContentStatusApi
import catalog.EntityDetailsApi
import catalog.OwnerContentApi
import catalog.ProviderApi
import com.sydarix.qub.common.media.dto.UniversalSearchResponse
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.lazy.ContentLazyLoader
import currententity.CurrentEntityQuery
import domain.DownloadRemover
import download.DownloadCompletionReceiver
import download.DownloadController2
import download.FileEncryptionService
import library.cache.LibraryContentFactory
import livestream.LiveStreamSource
import media.download2.ContentDownloadApi
import media.download2.DownloadApi
import media.download2.LocalDownloadApi
import media.useCase.library.LibraryStateUseCase
import media.useCase.library.RemoveFromLibraryUseCase
import media.util.LooperHandler
import platform.ContextProvider
import progression.api.ProgressionApi
import providerapi.ProviderService
import schedule.ChannelScheduleSource
import schedule.ChannelScheduleUseCase
import service.QubService
import session.LogoutOperation
import usecase.CdsEntityDetailsUseCase
import usecase.DeepLinkUseCase
import usecase.FetchHomeFeedContentUseCase
import usecase.FetchHomePageContentUseCase
import usecase.NavigationRouter
import versioning.SuggestedVersionWriter
import versioning.VersionStatusUseCase
import app.version3.GetVersionStatusUseCase
import media.provider.FetchProviderAccountUrlUseCase
import app.crashlytics2.CrashlyticsLogger
import app.deeplink.GetDeepLinkUseCase
import app.media.entity.GetCdsEntityDetailsUseCase
import media.useCase.favorite.GetStateFavoriteUseCase

/**
 * The suppression only silences the unused-symbol warning for this top-level value and has no
 * effect at run time.
 */
@Suppress("unused")
val AppModule = module {
    // The four Interceptor singles carry qualifiers only, so a caller must ask with the exact
    // named string, and a plain get<Interceptor>() matches none of them. Each qualified single
    // keeps its own instance.
    single<Interceptor>(named("TOKEN_INTERCEPTOR")) { QubConnectAuthInterceptorDefinition(this, it) }
    // The XDefinition()(this, it) form builds an object and then calls it. That needs an invoke
    // operator taking the Scope and ParametersHolder, the same two values the plain builder
    // functions receive.
    single<Interceptor>(named("APIKEY_INTERCEPTOR")) { InterceptorDefinition()(this, it) }
    single<Interceptor>(named("ACCOUNT_PROFILE_ID_INTERCEPTOR")) { ApiInterceptorFactory(this, it) }
    single<Interceptor>(named("WITHOUT_AD_INTERCEPTOR")) { AuthInterceptorFactory(this, it) }
    // From here to the Moshi block, each network-facing type is a single under its own qualifier.
    // A misspelled qualifier at the lookup site fails at run time with Koin's no-definition error,
    // not at compile time.
    single<QubService>(named("QUB_RETROFIT")) { SingleNetworkClientProvider(this, it) }
    single<WidgetApi>(named("REAL_ESTATE_RETROFIT")) { ApiKeyServiceDefinition(this, it) }
    single<SearchApi>(named("QUB_SEARCH_RETROFIT")) { SearchApiSingleton(this, it) }
    // Two ServiceApiClient singles share one type and differ only by qualifier. Each is built
    // once, so asking for one never yields the other.
    single<ServiceApiClient>(named("QUB_PROGRESS_RETROFIT")) { ApiServiceDefinition(this, it) }
    single<ServiceApiClient>(named("QUB_PROGRESS_RETROFIT_2_SECONDS_TIMEOUT")) { ServiceApiClientDefinition()(this, it) }
    single<ProviderService>(named("PROVIDER_RETROFIT")) { ServiceNetworkDefinition(this, it) }
    single<UserStatusApi>(named("USER_RETROFIT")) { MainApiServiceSingleton(this, it) }
    single<RegionApi>(named("USER_PREFERENCES_RETROFIT")) { NetworkClientFactory(this, it) }
    single<StartStatusApi>(named("CONCURRENT_PLAYBACK_RETROFIT")) { ApiClientDefinition()(this, it) }
    single<TargetingApi>(named("OPTABLE_RETROFIT")) { NetworkMoshiClientProvider(this, it) }
    // The five AdapterBuilder bindings are factories, so every lookup builds a new builder. A
    // single that takes one holds on to the builder it got when it was created.
    factory<AdapterBuilder>(named("SIMPLE_MOSHI")) { NetworkMoshiFactoryProvider(this, it) }
    factory<AdapterBuilder>(named("QUB_NETWORK_MOSHI")) { MoshiProviderFactory(this, it) }
    factory<AdapterBuilder>(named("QUB_CDS_NETWORK_MOSHI")) { EntityMoshiFactoryProvider(this, it) }
    factory<AdapterBuilder>(named("QUB_SEARCH_MOSHI")) { ConfigMoshiFactoryProvider(this, it) }
    factory<AdapterBuilder>(named("QUB_NETWORK_CHANNEL_SCHEDULE_MOSHI")) { ChannelScheduleMoshiFactoryProvider(this, it) }
    single<VersionStatusApi>(named("QUB_MOBILE_RETROFIT_V1")) { QubNetworkApiDefinition(this, it) }
    // This is a second VersionStatusApi next to QUB_MOBILE_RETROFIT_V1. Only the qualifier string
    // tells them apart.
    single<VersionStatusApi>(named("QUB_MOBILE_RETROFIT_V1_10SEC_TIMEOUT")) { defaultApiServiceDefinition()(this, it) }
    single<ContentService>(named("QUB_MOBILE_RETROFIT_V2")) { MobileRetrofitServiceDefinition(this, it) }
    single<EntityApi>(named("QUB_CDS_RETROFIT")) { CdsServiceDefinition(this, it) }
    single<SlugApi>(named("SLUG_SERVICE_RETROFIT")) { NetworkClientFactory2(this, it) }
    // ContentSearch is an unqualified factory, so a plain get<ContentSearch>() finds it and gets a
    // new object each time.
    factory<ContentSearch> { SearchRepositoryFactory(this, it) }
    single<VersionService> { ApiServiceFactory(this, it) }
    // As with the ServiceApiClient pair above, these two ProgressionService singles are separate
    // instances told apart only by qualifier.
    single<ProgressionService>(named("QUB_PROGRESS_SERVICE")) { ProgressRepositoryFactory(this, it) }
    single<ProgressionService>(named("QUB_PROGRESS_SERVICE_2_SECONDS_TIMEOUT")) { ProgressServiceDefinition()(this, it) }
    single<PermissionChecker> { TokenProviderDefinition()(this, it) }
    // PlaybackQueue is a factory, so two consumers looking it up each get their own queue and
    // share no state through it.
    factory<PlaybackQueue> { PlaybackQueueDefinition(this, it) }
    factory<ChannelPermissionApi> { CompositeServiceFactory(this, it) }
    factory<ProfileAvatarsProvider> { WlRepositoryFactory(this, it) }
    // Four DeepLinkFilter factories share one type. The qualifier alone picks which builder runs,
    // and each lookup gets a new filter.
    factory<DeepLinkFilter>(named("QUB_DEEP_LINK_FILTER")) { CompositeServiceFactory3(this, it) }
    factory<DeepLinkFilter>(named("NEWSLETTER_DEEP_LINK_FILTER")) { MobileRetrofitSingleton(this, it) }
    factory<DeepLinkFilter>(named("WEB_DEEP_LINK_FILTER")) { DeepLinkRepositoryFactory(this, it) }
    factory<DeepLinkFilter>(named("RELATIVE_DEEP_LINK_FILTER")) { ConnectAuthInteractorProvider(this, it) }
    factory<FetchHomeFeedContentUseCase> { ConnectAuthServiceFactory(this, it) }
    factory<FetchHomePageContentUseCase> { ConnectAuthUseCaseProvider(this, it) }
    factory<GetEntityDetailsUseCase> { ConnectAuthServiceFactory2(this, it) }
    factory<GetEntityDetailsWithProgressionUseCase> { ConnectAuthManagerProvider(this, it) }
    // Koin keys a binding by the raw class, so the List<ContentDto> argument does not separate
    // these six search bindings from each other. Only the qualifier does.
    factory<Searchable<List<ContentDto>>>(named("QUB_TV_SEARCH_USECASE")) { ContentListRepositoryFactory(this, it) }
    factory<Searchable<List<ContentDto>>>(named("QUB_UNIVERSAL_SEARCH_USECASE")) { CatalogListDefinition(this, it) }
    factory<Searchable<List<ContentDto>>>(named("JDX_SEARCH_USECASE")) { ContentListDataSourceDefinition(this, it) }
    factory<Searchable<List<ContentDto>>>(named("TVAN_SEARCH_USECASE")) { contentListRepositoryDefinition()(this, it) }
    factory<Searchable<List<ContentDto>>>(named("TVAS_SEARCH_USECASE")) { ContentListFactoryDefinition(this, it) }
    factory<Searchable<List<ContentDto>>>(named("ILLICO_SEARCH_USECASE")) { ContentListFactoryDefinition2(this, it) }
    factory<SearchSource> { SimpleAggregateDefinition(this, it) }
    // These two ResultMarker factories differ only in an erased type argument. Each qualifier must
    // therefore be requested with its matching type argument at the lookup site, because Koin does
    // not check that pairing.
    factory<ResultMarker<UniversalSearchResponse>>(named("UNIVERSAL_SEARCH_FILTER_USECASE")) { UniversalSearchFactory(this, it) }
    factory<ResultMarker<List<BaseSection<*, *>>>>(named("UNIVERSAL_LIBRARY_FILTER_USECASE")) { ListWrapperFactory(this, it) }
    factory<OfflineSectionsUseCase> { ServiceWrapperFactory(this, it) }
    factory<GetFileDownloadStateUseCase> { ImageLoaderDefinition()(this, it) }
    factory<CurrentEntityQuery> { PlaybackServiceFactory(this, it) }
    factory<LibraryStateUseCase> { AuthSessionDefinition()(this, it) }
    // The screens ask for the use case class itself; the interface's definition builds it.
    factory { get<LibraryStateUseCase>() as GetStateFavoriteUseCase }
    factory<TrackListUseCase> { ServiceAdapterFactory(this, it) }
    factory<VideoPlaylistUseCase> { UkServiceFactory(this, it) }
    // Logger2 is a factory, so every lookup gets a new logger object.
    factory<Logger2> { EmptyServiceProvider(this, it) }
    factory<ProgressionApi> { ProgressServiceDefinition2()(this, it) }
    factory<ProgressionProvider> { PlRepositoryFactory(this, it) }
    factory<VideoPlaylistProvider> { UkRepositoryFactory(this, it) }
    // SessionReset is a single, so every consumer shares one instance and any state kept on it.
    single<SessionReset> { ListFactory(this, it) }
    factory<FeedRepository> { MobileRetrofitServiceFactory(this, it) }
    factory<PageRepository> { MobileRetrofitV2Provider(this, it) }
    factory<ScheduleApi> { ChannelScheduleApiProvider(this, it) }
    factory<BluetoothAudioConnection> { ConnectivityDefinition()(this, it) }
    // The download pieces around here are singles and share one instance each per Koin container.
    // DownloadCompletionReceiver is the exception: it is a factory and is rebuilt on every lookup.
    single<DownloadRepository> { ProviderFactory(this, it) }
    // DownloadManager is the Android framework type, bound unqualified as a single so every
    // consumer of it receives the same reference.
    single<DownloadManager> { DownloadManagerDefinition(this, it) }
    single<DownloadEnqueuer> { DownloadManagerRepositoryDefinition(this, it) }
    single<DownloadFileSystem> { PlaybackEmptyServiceProvider(this, it) }
    single<FileEncryptionManager> { ContextWrapperDefinition()(this, it) }
    // This is a factory among singles. If a single takes a DownloadCompletionReceiver, it keeps the one it
    // received at creation for its whole lifetime.
    factory<DownloadCompletionReceiver> { DownloadCompletionReceiverFactory(this, it) }
    // DeviceIdProvider and TokenRefresher are singles, so every consumer shares one instance of
    // each.
    single<DeviceIdProvider> { DeviceIdProviderFactory(this, it) }
    single<TokenRefresher> { ConnectAuthServiceProvider(this, it) }
    // These are three PlaybackTracker singles keyed by qualifier. Each qualifier yields its own
    // shared instance.
    single<PlaybackTracker>(named("AUDIO_PLAYER_ANALYTICS")) { AnalyticsEventFactory(this, it) }
    single<PlaybackTracker>(named("VIDEO_PLAYER_ANALYTICS")) { AnalyticsServiceFactory(this, it) }
    single<PlaybackTracker>(named("PLAYER_ANALYTICS")) { PlayerAnalyticsDefinition()(this, it) }
    // This is the only AnalyticsTracker binding, but it is qualified. Resolving the type
    // without named("ANALYTICS_EVENT_SERVICE") gets the same one through the line after it.
    single<AnalyticsTracker>(named("ANALYTICS_EVENT_SERVICE")) { AnalyticsServiceDefinition()(this, it) }
    single<AnalyticsTracker> { get(named("ANALYTICS_EVENT_SERVICE")) }
    // EntityReferenceLookup and ReferenceEntitiesDataSource are factories, so each lookup builds a
    // fresh object.
    factory<EntityReferenceLookup> { ChannelFactoryProvider(this, it) }
    factory<ReferenceEntitiesDataSource> { ProfileRepositoryProvider(this, it) }
    // MessageBroker is a single, so every consumer that resolves it gets the same broker instance.
    single<MessageBroker> { MessageBrokerFactory(this, it) }
    factory<AddToLibraryUseCase> { AuthFlowDefinition()(this, it) }
    factory<RemoveFromLibraryUseCase> { SessionStoreDefinition()(this, it) }
    factory<SpeakerSelector> { SpeakerSelectorDefinition(this, it) }
    factory<SpeakerFilter> { PlainObjectFactory(this, it) }
    // Clock, DownloadController2, KeyedStore and ContentApi here are singles, each created on
    // first lookup and then shared.
    single<Clock> { SimpleObjectFactory(this, it) }
    single<DownloadController2> { DownloadStoreDefinition(this, it) }
    single<KeyedStore> { SearchServiceDefinition(this, it) }
    single<ContentApi> { GmServiceSingleton(this, it) }
    factory<FetchAccountUrlUseCase> { PlayerSessionFactory()(this, it) }
    // This alias works like the GetStateFavoriteUseCase one. The binding's type comes from the
    // cast, and the object comes from the FetchAccountUrlUseCase factory. A lookup fails with
    // ClassCastException if that object is not a FetchProviderAccountUrlUseCase.
    factory { get<FetchAccountUrlUseCase>() as FetchProviderAccountUrlUseCase }
    factory<CdsEntityDetailsUseCase> { ConnectAuthRepositoryProvider(this, it) }
    factory<DeepLinkUseCase> { DeepLinkFilterFactory(this, it) }
    // These two aliases follow the same rule. Since their sources are factories, the alias and the
    // interface never hand out the same instance.
    factory { get<CdsEntityDetailsUseCase>() as GetCdsEntityDetailsUseCase }
    factory { get<DeepLinkUseCase>() as GetDeepLinkUseCase }
    // This logger is built directly and bound under CrashlyticsLogger itself, so only a lookup for
    // that exact class finds it. A lookup by a supertype does not.
    single { CrashlyticsLogger() }
    factory<ProfileUpdateService> { UserServiceDefinition()(this, it) }
    factory<ProfileDeleteService> { WlServiceFactory(this, it) }
    factory<AvatarFetchService> { ShopServiceFactory(this, it) }
    factory<ProfileEditService> { ProfileServiceDefinition()(this, it) }
    factory<ActiveSpeakerItemUseCase> { ChannelRepositoryDefinition(this, it) }
    factory<AvailableSpeakerItemsUseCase> { CompositeServiceDefinition(this, it) }
    factory<CurrentRegionService> { AuthServiceDefinition()(this, it) }
    factory<LogoutOperation> { createLogoutOperationDefinition()(this, it) }
    factory<VersionStatusUseCase> { PlatformInfoFactory(this, it) }
    // This alias resolves the VersionStatusUseCase factory and casts the result, so it yields a
    // new instance on each lookup.
    factory { get<VersionStatusUseCase>() as GetVersionStatusUseCase }
    // NetworkStatus and EntityDetailsApi are singles, shared by all their consumers.
    single<NetworkStatus> { ConnectivityNetworkFactory(this, it) }
    single<EntityDetailsApi> { CdsRetrofitServiceProvider(this, it) }
    // ContentLibrary and LibraryContentFactory are shared singles, while the lazy loader and pager
    // after them are factories built per lookup.
    single<ContentLibrary> { CompositeServiceFactory2(this, it) }
    single<LibraryContentFactory> { ApiClientFactory(this, it) }
    factory<ContentLazyLoader> { AccountServiceFactory(this, it) }
    factory<ContentPager> { ContentPagerFactory(this, it) }
    // AccountProfilesLoader, RecommendationRepository, MediaPlaybackController and
    // TransactionService are singles, so any state they hold lasts as long as the container.
    single<AccountProfilesLoader> { AuthRepositoryDefinition()(this, it) }
    single<RecommendationRepository> { recommendationRepositoryDefinition()(this, it) }
    single<MediaPlaybackController> { PlayerServiceFactory(this, it) }
    single<TransactionService> { RlServiceFactory(this, it) }
    single<ChannelScheduleSource> { ChannelScheduleSourceFactory(this, it) }
    // The explicit cast is checked when the single is first created. If the object is not a
    // ChannelScheduleProvider, that first lookup fails with ClassCastException.
    single<ChannelScheduleProvider> { ProxyServiceProvider(this, it) as ChannelScheduleProvider }
    // The family page, schedule use case and user region bindings here are factories, rebuilt on
    // every lookup.
    factory<FamilyPageSource> { CatalogRepositoryDefinition(this, it) }
    factory<FamilyPageLoader> { FamilyPageLoaderFactory(this, it) }
    factory<ChannelScheduleUseCase> { ChannelScheduleUseCaseFactory(this, it) }
    factory<UserRegionService> { UserPreferencesFactory(this, it) }
    factory<UserPreferencesSource> { AuthenticatedServiceFactory(this, it) }
    // CastSpeakerItemSource is a single, as SpeakerItemProvider and SpeakerAvailabilityProvider
    // below: the speaker service and both speaker use cases share the one provider that the
    // service disposes. SpeakerItemFactory is a factory.
    single<CastSpeakerItemSource> { ContentRepositoryDefinition(this, it) }
    factory<SpeakerItemFactory> { EmptyRepositoryDefinition(this, it) }
    factory<CarrierCheckApi> { AuthProviderFactory(this, it) }
    factory<NavigationRouter> { SessionFactoryDefinition()(this, it) }
    factory<LocalLibrary> { ContentServiceFactory(this, it) }
    factory<ContextProvider> { ContextServiceDefinition()(this, it) }
    single<SpeakerItemProvider> { SessionServiceFactory(this, it) }
    single<SpeakerAvailabilityProvider> { CompositeRepositoryFactory(this, it) }
    factory<NextTracksPort> { CoreServiceFactory(this, it) }
    factory<ContentFetcher> { AnalyticsEventServiceProvider(this, it) }
    factory<PlaybackResumeChecker> { SocialLinkServiceFactory(this, it) }
    factory<FileEncryptionService> { fileEncryptionServiceDefinition()(this, it) }
    // LooperHandler is a factory, so each consumer gets its own handler object.
    factory<LooperHandler> { MainThreadHandlerFactory(this, it) }
    // ContentStore and RecommendationsRepository are shared singles, while the fetcher and
    // provider after them are rebuilt on each lookup.
    single<ContentStore> { ConnectAuthDefinition(this, it) }
    single<RecommendationsRepository> { RetrofitClientDefinition(this, it) }
    factory<RecommendationFetcher> { mobileRetrofitDefinition()(this, it) }
    factory<HomeDataSource> { SearchRepositoryDefinition(this, it) }
    factory<RecommendationsProvider> { recommendationsProviderDefinition()(this, it) }
    factory<TargetingProvider> { OptableRetrofitServiceFactory(this, it) }
    factory<OwnerContentApi> { PkFactoryProvider(this, it) }
    factory<ProgressionRemoteApi> { PlServiceFactory(this, it) }
    factory<PermissionService> { PlaybackRetrofitProvider(this, it) }
    factory<DownloadRemover> { PlaybackStateDefinition()(this, it) }
    // TransactionApi is a single among factories, so it is built once and kept.
    single<TransactionApi> { RealEstateServiceSingleton(this, it) }
    factory<ContentDownloadApi> { QkServiceFactory(this, it) }
    // Unlike the rest, LocalDownloadApi is built here directly. get() resolves its constructor
    // argument by the type Koin infers from that parameter. Because DownloadApi is a single, that
    // argument is fetched once and kept, even if its own binding is a factory.
    single<DownloadApi> { LocalDownloadApi(get()) }
    single<ContentStatusApi> { RetrofitServiceFactory(this, it) }
    single<LiveStreamSource> { SearchServiceProvider(this, it) }
    // The remaining bindings are factories, so each lookup of SuggestedVersionWriter,
    // GetAnonymousIdUseCase, ReferenceEntitiesService, A2dpReflection, ProviderApi or SlugResolver
    // builds a fresh object.
    factory<SuggestedVersionWriter> { SuggestedVersionSourceFactory(this, it) }
    factory<GetAnonymousIdUseCase> { GkServiceFactory(this, it) }
    factory<ReferenceEntitiesService> { TokenServiceDefinition()(this, it) }
    factory<A2dpReflection> { ResourceWrapperFactory(this, it) }
    factory<ProviderApi> { UserRepositoryFactory(this, it) }
    factory<SlugResolver> { SlugServiceSingleton(this, it) }
}

/*
 * Builds the app's Koin dependency graph by adding definitions to a Module that the caller
 * supplies. Bindings declared with single are created on first request and then reused for the
 * life of the container; bindings declared with factory produce a new instance on every lookup.
 * Several types (String, EventTracker, MediaPlayer2) are bound more than once, and the named(...)
 * qualifier is the only key that tells these apart, so consumers must request them with the same
 * name. Most bindings hand construction to a Definition object or function, passing the resolving
 * Scope and the call's parameters, so those builders resolve their own dependencies against this
 * same container.
 */
package app.di

import app.userapi.AccountProfileApi
import app.analytics6.AnalyticsDataSource
import app.multicontent2.GetCompleteInfoService
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import app.config2.AppConfigProvider
import app.config2.EnvironmentProvider
import downloadsettings.SettingsViewModel
import auth.headers.AuthHeaderSource
import auth.state.AuthStateSource
import app.ui3.AuthUrlBuilder
import avatar.ProfileAvatarViewModel
import app.profile3.ProfileAvatarLogic
import com.sydarix.qub.common.configuration.ConfigAppName
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.ToolboxPredicate
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import com.zendevex.clubillico.category.CategoryViewModel
import comscore.ComscoreConfig
import app.config.ConfigApiService
import app.connect2.ConnectionViewModel
import app.connect2.DeepLinkSchemeProvider
import app.connect2.DeepLinkViewModel
import app.connect2.GuestConnectionViewModel
import connection2.ConnectionButtonsViewModel
import connection2.GuestRestrictionDisplayer
import app.content.mapper2.CardItemFactory
import app.content.mapper2.CarouselStateFactory
import app.content.mapper2.ContainerItemUiStateFactory
import app.content.mapper2.ContentListStateProvider
import app.content.mapper2.ContentListUiStateMapper
import app.content.mapper2.FormattedCardItemFactory
import app.content.mapper2.ItemUiStateFactory
import app.content.mapper2.ListCardFactory
import app.content.mapper2.OverlayCardItemFactory
import app.content.mapper2.SeeAllCardFactory
import app.library3.ContentsSource
import app.deeplink2.DeepLinkHandler
import downloads.DownloadItemFactory
import downloads.DownloadItemMapper
import downloads.DownloadsViewModel
import downloads.SessionListener
import app.exclusive.ExclusiveContentService
import films.FilmsPageViewModel
import app.ui.FontSizeViewModel
import app.home.HomeViewModel
import app.analytics2.InteractorGroup
import app.ui.mapper.CustomPageItemFactory
import app.ui.mapper.ReferenceItemFactory
import app.ui.mapper.StoryItemFactory
import app.ui.mapper.VideoStreamItemFactory
import library.LibraryViewModel
import app.library2.LibraryScreenViewModel
import mainactivity.MainActivityViewModel
import app.moreMenu.command.CancelDownloadCommand
import app.moreMenu.command.CommandFactory
import app.moreMenu.command.CommandRegistry
import app.moreMenu.command.RemoveDownloadCommand
import app.moremenu.factory.VideoMoreMenuUiFactory
import playback.meta.MediaMetadata2
import app.moreMenu.command.ActionCommand
import app.moreMenu.command.LibraryCommand
import app.moreMenu.command.QueueCommand
import app.moremenu.factory.ExtendedMoreMenuUiFactory
import app.navigation.StepDataFactory
import network2.AdapterBuilder
import network2.ValueBuilder
import playback3.PlayerNotificationController
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.qualifier.named
import app.playback.DelegatingPlayer
import app.playback.PlaybackController
import playback2.MediaPlayer2
import playback2.PlaybackSession
import app.prefs.PreferenceStore
import app.profile2.ProfileSettingsViewModel
import app.profile2.ProfileViewModel
import app.profile.provider.UserProfileApi
import app.profile4.ProfileCreationEditionLogic
import app.profile5.ProfileSelectionLogic
import app.profile.ProfileSettings
import radio.player.RadioPlayer
import app.story.StoryImageLoader
import app.story.StoryWebviewViewModel
import app.theme.SlotContent
import app.tracking.EventReporter
import app.tracking.EventTracker
import app.analytics.FirebaseUserProperties
import auth.state.AuthStateHolder
import app.analytics6.AnalyticsDataStore
import app.connect2.ConnectionDialogFragmentFactory
import app.moreMenu.command.NoOpCommand
import com.sydarix.qub.toolbox.page.PagePagingSource
import com.sydarix.qub.toolbox.page.PageViewModel
import usecase.RefreshConfigUseCase
import app.content.mapping.ConfigurationPageSource
import app.milalin.BaseMilaLin
import multicontent.compose.PageSource

/**
 * Implementing Function1<Module, Unit> lets the object be called like a function,
 * KoinAppModule(module), wherever a module-configuring function is expected.
 */
internal object KoinAppModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // with(module) makes the single/factory calls below add definitions to the module passed
        // in rather than to a new one.
        with(module) {
            // These enum constants have no unqualified binding in this module, so a lookup
            // succeeds only with the exact qualifier name.
            single<ContentOwnerEnum>(named("CLUB_ILLICO_CONTENT_OWNER_TYPE_NAME")) { ContentOwnerEnum.CLUB_ILLICO }
            single<FamilyTypeEnum>(named("CLUB_ILLICO_FAMILY_TYPE_NAME")) { FamilyTypeEnum.CLUB_ILLICO }
            single<ConfigAppName>(named("CLUB_ILLICO_CONFIG_APP_NAME")) { ConfigAppName.CLUB_ILLICO }
            // Each of these String values is distinguished only by its qualifier; a plain
            // get<String>() cannot pick among the String bindings, because every one here is
            // qualified.
            single<String>(named("CLUB_ILLICO_COMSCORE_APP_NAME_VALUE")) { "ExampleApp" }
            single<String>(named("CLUB_ILLICO_ANALYTICS_APP_NAME_VALUE")) { "ExampleApp" }
            single<String>(named("CLUB_ILLICO_USER_AGENT_APP_NAME")) { "ExampleApp" }
            // Consumed by DeepLinkViewModel further down through the same qualifier.
            single<String>(named("CLUB_ILLICO_SCHEME")) { "exampleapp" }

            // androidContext() only works when an Android context was supplied when Koin was
            // started; otherwise resolution fails here.
            single<ConnectivityManager> {
                androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            // The preferences file is named after the package and opened in private mode; as a
            // single, every consumer receives the same instance.
            single<SharedPreferences> {
                androidContext().getSharedPreferences(androidContext().packageName, Context.MODE_PRIVATE)
            }

            // Builders written X()(this, it) first create a definition object and then invoke it,
            // while those written X(this, it) are called directly; both receive the current Scope
            // and the ParametersHolder passed to get().
            single<PreferenceStore> { PreferencesDefinition()(this, it) }
            single<EnvironmentProvider> { AccountRepositoryDefinition()(this, it) }
            single<AppConfigProvider> { ConfigManagerDefinition()(this, it) }
            single<ProfileSettings> { FamilyConfigDefinition()(this, it) }
            single<ConfigApiService> { RetrofitServiceDefinition(this, it) }

            // A factory, so each injection gets a fresh UserProfileApi, whereas the
            // AccountProfileApi below is a single kept under PROFILE_DETAIL_RETROFIT.
            factory<UserProfileApi> { ProfileDetailRepositoryDefinition(this, it) }
            single<AccountProfileApi>(named("PROFILE_DETAIL_RETROFIT")) { NetworkClientDefinition(this, it) }
            // Resolving AdapterBuilder requires the CONFIG_MOSHI qualifier and builds a new
            // instance on each lookup.
            factory<AdapterBuilder>(named("CONFIG_MOSHI")) { DefaultConfigDefinition(this, it) }
            single<ValueBuilder> { UserAgentDefinition(this, it) }

            single<ComscoreConfig> { ComscoreTrackerDefinition(this, it) }

            // A plain factory: Koin keeps no reference, so any retention across configuration
            // changes is up to whoever resolves it.
            factory<MainActivityViewModel> { MainViewModelDefinition(this, it) }
            // EventTracker is bound four times (SEGMENT, FIREBASE, COMSCORE, OPTABLE), so an
            // unqualified get<EventTracker>() matches none of them.
            single<EventTracker>(named("ANALYTICS_SEGMENT")) { ConsentManagerDefinition(this, it) }
            single<SegmentTrackingObject> { SegmentTrackingDefinition(this, it) }
            single<EventReporter>(named("ANALYTICS_SERVICE")) { AnalyticsTrackersDefinition2(this, it) }
            factory<AuthHeaderSource> { UserSessionProviderDefinition(this, it) }
            single<FirebaseUserProperties> { SegmentAnonymousIdDefinition(this, it) }
            single<EventTracker>(named("ANALYTICS_FIREBASE")) { FirebaseAnalyticsDefinition(this, it) }
            single<EventTracker>(named("ANALYTICS_COMSCORE")) { AnalyticsServiceDefinition(this, it) }
            single<EventTracker>(named("ANALYTICS_OPTABLE")) { ConnectAuthServiceDefinition(this, it) }
            // Without a type argument the binding is registered under DeviceIdentifiers' own
            // class, built with the application context.
            single { app.analytics6.DeviceIdentifiers(androidContext()) }
            // new(::X) resolves each constructor parameter with an unqualified get() by its
            // declared type, so every parameter type needs an unqualified binding in the
            // container.
            factory { new(::GetCompleteInfoService) }
            single<AnalyticsDataSource> { AnalyticsDataStore() }
            // PLATFORM_NAME and PLATFORM_HEADER_NAME are separate String singles, looked up by
            // qualifier only.
            single<String>(named("PLATFORM_NAME")) { "android" }
            single<String>(named("PLATFORM_HEADER_NAME")) { "X-Platform" }
            single<InteractorGroup> { AnalyticsTrackersDefinition()(this, it) }
            // PlaybackSession exists only under the PLAYER_SERVICE qualifier.
            single<PlaybackSession>(named("PLAYER_SERVICE")) { PlayerRouterDefinition()(this, it) }
            // Registered under the concrete DefaultDataSource.Factory type, since Koin keys this
            // definition by the type the lambda returns.
            factory { DefaultDataSource.Factory(androidContext()) }
            // Bound to the MediaSource.Factory interface, so callers ask for the interface; each
            // lookup builds a new factory.
            factory<MediaSource.Factory> { DefaultMediaSourceFactory(androidContext()) }
            factory<DelegatingPlayer> { PlayerDefinition()(this, it) }
            // Eight MediaPlayer2 singles follow, each kept for the container's lifetime and
            // reachable only by its qualifier name.
            single<MediaPlayer2>(named("BRIGHTCOVE_PLAYER")) { SubscriptionRepositoryDefinition(this, it) }
            single<MediaPlayer2>(named("JW_PLAYER")) { PlaybackRepositoryDefinition(this, it) }
            single<MediaPlayer2>(named("RADIO_LIVE_PLAYER_ROUTER")) { RadioLivePlayerRouterDefinition(this, it) }
            single<MediaPlayer2>(named("LIVE_RADIO_PLAYER")) { PlayerInteractorDefinition(this, it) }
            single<RadioPlayer> { PlatformInfoDefinition(this, it) }
            single<MediaPlayer2>(named("RADIO_LIVE_CAST_PLAYER")) { CastPlayerDefinition(this, it) }
            single<MediaPlayer2>(named("RADIO_PODCAST_PLAYER_ROUTER")) { RadioPodcastRouterDefinition(this, it) }
            single<MediaPlayer2>(named("AUDIO_PLAYER")) { RadioLocalPlayerDefinition(this, it) }
            // The single PlaybackController here is keyed RADIO_LOCAL_PLAYER_SERVICE, set among
            // the MediaPlayer2 singles.
            single<PlaybackController>(named("RADIO_LOCAL_PLAYER_SERVICE")) { MediaDataSourceDefinition(this, it) }
            single<MediaPlayer2>(named("RADIO_PODCAST_CAST_PLAYER")) { CastTrackingDefinition(this, it) }
            factory<MediaMetadata2> { DataRepositoryDefinition(this, it) }
            // One notification controller instance is shared by every consumer.
            single<PlayerNotificationController> { PlayerNotificationDefinition(this, it) }

            factory<ToolboxPredicate> { ToolboxFactoryDefinition(this, it) }
            factory { ConnectAuthViewModelDefinition(this, it) }
            // GuestRestrictionDisplayer is satisfied by constructing
            // ConnectionDialogFragmentFactory directly, with no dependencies resolved.
            factory<GuestRestrictionDisplayer> { ConnectionDialogFragmentFactory() }
            // These view models are ordinary factory definitions, not Koin viewModel definitions,
            // so each get() returns a new object.
            factory { new(::HomeViewModel) }
            factory { new(::ProfileViewModel) }
            factory { new(::ProfileSettingsViewModel) }
            // A factory without a type argument is registered under whatever type the builder
            // returns.
            factory { ProfileViewModelDefinition()(this, it) }
            factory<ProfileSelectionLogic> { AuthServiceDefinition()(this, it) }
            factory { PlayerViewModelDefinition()(this, it) }
            factory<ProfileCreationEditionLogic> { AuthManagerDefinition()(this, it) }
            factory<ProfileAvatarViewModel> { ProfileSettingsViewModelDefinition()(this, it) }
            factory<ProfileAvatarLogic> { ConnectAuthRepositoryDefinition(this, it) }
            factory<FontSizeViewModel> { ProfileViewModelDefinition2(this, it) }
            factory<AuthUrlBuilder> { AuthServiceDefinition2(this, it) }
            factory<ConnectionButtonsViewModel> { SegmentAnalyticsViewModelDefinition(this, it) }
            factory<DeepLinkSchemeProvider> { AuthViewModelDefinition2(this, it) }
            factory<ConnectionViewModel> { PlayerViewModelDefinition2(this, it) }
            factory<GuestConnectionViewModel> { ContentViewModelDefinition(this, it) }
            factory<SessionListener> { ProfileRepositoryDefinition(this, it) }
            factory<StoryWebviewViewModel> { AnalyticsSetupViewModelDefinition(this, it) }
            factory<LibraryScreenViewModel> { LibraryViewModelDefinition(this, it) }
            factory<LibraryViewModel> { ProfileViewModelDefinition3(this, it) }
            factory<ContentsSource> { AuthRepositoryDefinition(this, it) }
            factory { ProfileViewModelDefinition4(this, it) }
            factory { SearchViewModelDefinition2(this, it) }
            factory<FilmsPageViewModel> { PlayerViewModelDefinition3(this, it) }
            factory { new(::CategoryViewModel) }
            factory { new(::PagePagingSource) }
            // Ten positional get() calls fill the constructor in order; only the second argument
            // uses a qualifier (ANALYTICS_EVENT_SERVICE), the rest resolve by the parameter type
            // at that position, so two parameters of the same type receive the same binding.
            factory { PageViewModel(get(), get(named("ANALYTICS_EVENT_SERVICE")), get(), get(), get(), get(), get(), get(), get(), get()) }
            factory { new(::RefreshConfigUseCase) }
            // PageSource resolves to ConfigurationPageSource, whose single dependency is resolved
            // by type.
            factory<PageSource> { ConfigurationPageSource(get()) }
            // BaseMilaLin is abstract and declares nothing to implement.
            factory<BaseMilaLin> { object : BaseMilaLin(get(), get(), get(), get(named("QUB_CONNECT_AUTH_SERVICE"))) {} }
            // The second argument takes the CLUB_ILLICO_SCHEME string; an unqualified get() there
            // would fail because every String binding in this module carries a qualifier.
            factory { DeepLinkViewModel(get(), get(named("CLUB_ILLICO_SCHEME")), get()) }
            // DownloadItemMapper is provided by DownloadItemFactory's constructor, its parameters
            // resolved by type.
            factory<DownloadItemMapper> { new(::DownloadItemFactory) }
            factory { new(::DownloadsViewModel) }
            factory { new(::SettingsViewModel) }
            // One DeepLinkHandler instance is shared for the container's lifetime.
            single<DeepLinkHandler> { DefaultSingleDefinition()(this, it) }

            // Each content-list mapping type below is a factory, so every request builds a new
            // mapper instance.
            factory<ListCardFactory> { HomeLayoutDefinition()(this, it) }
            factory<ContentListStateProvider> { ContentLayoutDefinition()(this, it) }
            factory<CarouselStateFactory> { ColorSourceImageDefinition(this, it) }
            factory<ContainerItemUiStateFactory> { ConnectAuthManagerDefinition(this, it) }
            factory<CardItemFactory> { DeviceRepositoryDefinition(this, it) }
            factory<ItemUiStateFactory> { ConnectAuthRemoteDefinition(this, it) }
            factory<FormattedCardItemFactory> { TabletLayoutDefinition(this, it) }
            factory<OverlayCardItemFactory> { AccountServiceDefinition(this, it) }
            factory<SeeAllCardFactory> { SubscriptionServiceDefinition(this, it) }
            factory<ContentListUiStateMapper> { OfferServiceDefinition(this, it) }
            factory<CustomPageItemFactory> { ProviderFactoryDefinition(this, it) }
            factory<StoryItemFactory> { SessionDependentServiceDefinition(this, it) }
            factory<ReferenceItemFactory> { DefaultNoOpDefinition(this, it) }
            factory<VideoStreamItemFactory> { ConfigurationRepositoryDefinition(this, it) }
            factory<StoryImageLoader> { AppConfigDefinition(this, it) }
            factory<StepDataFactory> { HomeFactoryDefinition(this, it) }
            factory<ExclusiveContentService> { ConnectAuthFactoryDefinition(this, it) }
            // Unlike its neighbours, SlotContent is a single, so all consumers share one instance.
            single<SlotContent> { StoreDefinition(this, it) }
            // Each more-menu command interface maps to exactly one implementation; LibraryCommand
            // maps to NoOpCommand, built without dependencies.
            factory<ExtendedMoreMenuUiFactory> { new(::VideoMoreMenuUiFactory) }
            factory<ActionCommand> { new(::CancelDownloadCommand) }
            factory<LibraryCommand> { NoOpCommand() }
            factory<QueueCommand> { new(::RemoveDownloadCommand) }
            // CommandRegistry's constructor parameters are resolved by type through the
            // constructor DSL on each lookup.
            factory<CommandFactory> { new(::CommandRegistry) }
            // A single built around the QUB_CONNECT_AUTH_SERVICE binding, the same qualifier used
            // for BaseMilaLin above, so every consumer reads the same AuthStateHolder instance.
            single<AuthStateSource> { AuthStateHolder(get(named("QUB_CONNECT_AUTH_SERVICE"))) }
        }
    }
}

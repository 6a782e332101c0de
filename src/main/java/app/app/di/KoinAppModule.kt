package app.di

import app.userapi.AccountProfileApi
import app.analytics6.AnalyticsDataSource
import analyticsinfo.GetCompleteInfoService
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import app.config2.AppConfigProvider
import app.config2.EnvironmentProvider
import appsettings.SettingsViewModel
import auth.headers.AuthHeaderSource
import auth.state.AuthStateSource
import app.ui3.AuthUrlBuilder
import avatar.ProfileAvatarViewModel
import app.profile3.ProfileAvatarLogic
import catalog.CatalogViewModel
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
import contentspage.ContentsViewModel
import app.deeplink2.DeepLinkHandler
import downloads.DownloadItemMapper
import downloads.DownloadsViewModel
import downloads.SessionListener
import app.exclusive.ExclusiveContentService
import films.FilmsPageViewModel
import app.ui.FontSizeViewModel
import guestrestriction.GuestRestrictionViewModel
import app.home.HomeViewModel
import app.analytics2.InteractorGroup
import app.ui.mapper.CustomPageItemFactory
import app.ui.mapper.ReferenceItemFactory
import app.ui.mapper.StoryItemFactory
import app.ui.mapper.VideoStreamItemFactory
import library.LibraryViewModel
import app.library2.LibraryScreenViewModel
import mainactivity.MainActivityViewModel
import menuaction.MenuActionFactory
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
import player.AudioPlayer
import player.BrightcovePlayer
import player.JwPlayer
import player.LiveRadioPlayer
import playback2.MediaPlayer2
import playback2.PlaybackSession
import player.RadioLiveCastPlayer
import player.RadioLivePlayerRouter
import player.RadioPodcastCastPlayer
import player.RadioPodcastPlayerRouter
import app.prefs.PreferenceStore
import app.profile2.ProfileSettingsViewModel
import app.profile2.ProfileViewModel
import app.profile.provider.UserProfileApi
import profileedition.ProfileCreationEditionViewModel
import app.profile4.ProfileCreationEditionLogic
import profileselection.ProfileSelectionViewModel
import app.profile5.ProfileSelectionLogic
import app.profile.ProfileSettings
import radio.player.RadioPlayer
import app.story.StoryImageLoader
import app.story.StoryWebviewViewModel
import app.theme.SlotContent
import tracking.ComscoreEventTracker
import app.tracking.EventReporter
import app.tracking.EventTracker
import tracking.FirebaseEventTracker
import tracking.OptableEventTracker
import tracking.SegmentEventTracker
import app.analytics.FirebaseUserProperties

/**
 * Implementing Function1<Module, Unit> lets this object be passed wherever a Module.() -> Unit
 * declaration block is expected. Singles are built lazily on first resolution and then shared for
 * the life of the Koin container; factories build a new instance on every resolution.
 */
internal object KoinAppModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            // Every value from here to the scheme is reachable only through its qualifier. Several
            // share the type String, so an unqualified get<String>() cannot select any of them.
            single<ContentOwnerEnum>(named("CLUB_ILLICO_CONTENT_OWNER_TYPE_NAME")) { ContentOwnerEnum.CLUB_ILLICO }
            single<FamilyTypeEnum>(named("CLUB_ILLICO_FAMILY_TYPE_NAME")) { FamilyTypeEnum.CLUB_ILLICO }
            single<ConfigAppName>(named("CLUB_ILLICO_CONFIG_APP_NAME")) { ConfigAppName.CLUB_ILLICO }
            single<String>(named("CLUB_ILLICO_COMSCORE_APP_NAME_VALUE")) { "ExampleApp" }
            single<String>(named("CLUB_ILLICO_ANALYTICS_APP_NAME_VALUE")) { "ExampleApp" }
            single<String>(named("CLUB_ILLICO_USER_AGENT_APP_NAME")) { "ExampleApp" }
            single<String>(named("CLUB_ILLICO_SCHEME")) { "exampleapp" }

            // If getSystemService returns null, this cast throws on first resolution, not at
            // module load.
            single<ConnectivityManager> {
                androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            // The preferences file is named after the package and opened in MODE_PRIVATE. Every
            // SharedPreferences consumer in the graph shares this one file.
            single<SharedPreferences> {
                androidContext().getSharedPreferences(androidContext().packageName, Context.MODE_PRIVATE)
            }

            // new(::X) fills every constructor parameter with an unqualified get(), so each
            // parameter type must have an unqualified definition here. The named definitions in
            // this module are never injected this way; they resolve only when asked for by their
            // qualifier.
            single { new(::PreferenceStore) }
            single { new(::EnvironmentProvider) }
            single { new(::AppConfigProvider) }
            single { new(::ProfileSettings) }
            single { new(::ConfigApiService) }

            factory { new(::UserProfileApi) }
            // This API is a named single, while UserProfileApi above is a factory that builds a
            // new instance per injection.
            single(named("PROFILE_DETAIL_RETROFIT")) { new(::AccountProfileApi) }
            // Because this is a named factory, each lookup of CONFIG_MOSHI returns a fresh
            // AdapterBuilder.
            factory(named("CONFIG_MOSHI")) { new(::AdapterBuilder) }
            single { new(::ValueBuilder) }

            single { new(::ComscoreConfig) }

            factory { new(::MainActivityViewModel) }
            // EventTracker is bound four times, each under its own name and with no unqualified
            // binding. Each tracker must be fetched by its name, and each is a single instance.
            single<EventTracker>(named("ANALYTICS_SEGMENT")) { new(::SegmentEventTracker) }
            single { new(::SegmentTrackingObject) }
            single(named("ANALYTICS_SERVICE")) { new(::EventReporter) }
            factory { new(::AuthHeaderSource) }
            single { new(::FirebaseUserProperties) }
            single<EventTracker>(named("ANALYTICS_FIREBASE")) { new(::FirebaseEventTracker) }
            single<EventTracker>(named("ANALYTICS_COMSCORE")) { new(::ComscoreEventTracker) }
            single<EventTracker>(named("ANALYTICS_OPTABLE")) { new(::OptableEventTracker) }
            factory { new(::GetCompleteInfoService) }
            single { new(::AnalyticsDataSource) }
            // These two values feed platform identification and resolve only by name, like the
            // app-name strings above.
            single<String>(named("PLATFORM_NAME")) { "android" }
            single<String>(named("PLATFORM_HEADER_NAME")) { "X-Platform" }
            single { new(::InteractorGroup) }
            single(named("PLAYER_SERVICE")) { new(::PlaybackSession) }
            factory { DefaultDataSource.Factory(androidContext()) }
            // Each request builds a new DefaultMediaSourceFactory on the application context. No
            // instance is shared between players.
            factory<MediaSource.Factory> { DefaultMediaSourceFactory(androidContext()) }
            factory { new(::DelegatingPlayer) }
            // All MediaPlayer2 implementations are singles under distinct names. Each is created
            // once and reused by every consumer that asks for that name.
            single<MediaPlayer2>(named("BRIGHTCOVE_PLAYER")) { new(::BrightcovePlayer) }
            single<MediaPlayer2>(named("JW_PLAYER")) { new(::JwPlayer) }
            single<MediaPlayer2>(named("RADIO_LIVE_PLAYER_ROUTER")) { new(::RadioLivePlayerRouter) }
            single<MediaPlayer2>(named("LIVE_RADIO_PLAYER")) { new(::LiveRadioPlayer) }
            single { new(::RadioPlayer) }
            single<MediaPlayer2>(named("RADIO_LIVE_CAST_PLAYER")) { new(::RadioLiveCastPlayer) }
            single<MediaPlayer2>(named("RADIO_PODCAST_PLAYER_ROUTER")) { new(::RadioPodcastPlayerRouter) }
            single<MediaPlayer2>(named("AUDIO_PLAYER")) { new(::AudioPlayer) }
            // PlaybackController is a named single, while DelegatingPlayer above is a factory that
            // builds a new instance per request.
            single(named("RADIO_LOCAL_PLAYER_SERVICE")) { new(::PlaybackController) }
            single<MediaPlayer2>(named("RADIO_PODCAST_CAST_PLAYER")) { new(::RadioPodcastCastPlayer) }
            factory { new(::MediaMetadata2) }
            single { new(::PlayerNotificationController) }

            factory { new(::ToolboxPredicate) }
            // View models and UI mappers are factories, so every injection point receives its own
            // instance and holds no state from a previous one.
            factory { new(::GuestRestrictionViewModel) }
            factory { new(::GuestRestrictionDisplayer) }
            factory { new(::HomeViewModel) }
            factory { new(::ProfileViewModel) }
            factory { new(::ProfileSettingsViewModel) }
            factory { new(::ProfileSelectionViewModel) }
            factory { new(::ProfileSelectionLogic) }
            factory { new(::ProfileCreationEditionViewModel) }
            factory { new(::ProfileCreationEditionLogic) }
            factory { new(::ProfileAvatarViewModel) }
            factory { new(::ProfileAvatarLogic) }
            factory { new(::FontSizeViewModel) }
            factory { new(::AuthUrlBuilder) }
            factory { new(::ConnectionButtonsViewModel) }
            factory { new(::DeepLinkSchemeProvider) }
            factory { new(::ConnectionViewModel) }
            factory { new(::GuestConnectionViewModel) }
            factory { new(::SessionListener) }
            factory { new(::StoryWebviewViewModel) }
            factory { new(::LibraryScreenViewModel) }
            factory { new(::LibraryViewModel) }
            factory { new(::ContentsSource) }
            factory { new(::ContentsViewModel) }
            factory { new(::CatalogViewModel) }
            factory { new(::FilmsPageViewModel) }
            factory { new(::CategoryViewModel) }
            factory { new(::DeepLinkViewModel) }
            factory { new(::DownloadItemMapper) }
            factory { new(::DownloadsViewModel) }
            factory { new(::SettingsViewModel) }
            // DeepLinkHandler is a single, so every consumer shares one handler instance.
            single { new(::DeepLinkHandler) }

            factory { new(::ListCardFactory) }
            factory { new(::ContentListStateProvider) }
            factory { new(::CarouselStateFactory) }
            factory { new(::ContainerItemUiStateFactory) }
            factory { new(::CardItemFactory) }
            factory { new(::ItemUiStateFactory) }
            factory { new(::FormattedCardItemFactory) }
            factory { new(::OverlayCardItemFactory) }
            factory { new(::SeeAllCardFactory) }
            factory { new(::ContentListUiStateMapper) }
            factory { new(::CustomPageItemFactory) }
            factory { new(::StoryItemFactory) }
            factory { new(::ReferenceItemFactory) }
            factory { new(::VideoStreamItemFactory) }
            factory { new(::StoryImageLoader) }
            factory { new(::StepDataFactory) }
            factory { new(::ExclusiveContentService) }
            single { new(::SlotContent) }
            factory { new(::ExtendedMoreMenuUiFactory) }
            factory { new(::ActionCommand) }
            factory { new(::LibraryCommand) }
            factory { new(::QueueCommand) }
            factory { new(::MenuActionFactory) }
            // AuthStateSource is a single shared by every consumer, unlike AuthHeaderSource, which
            // is rebuilt on every resolution.
            single { new(::AuthStateSource) }
        }
    }
}

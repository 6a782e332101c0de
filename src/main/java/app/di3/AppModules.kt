/*
 * Registers one definition per type, each delegating to a Definition object whose invoke gets the
 * resolving scope as this and the call's ParametersHolder as it. The registration kind sets the
 * lifetime: single keeps one instance per Koin container, created on first request; factory builds
 * a new one on every request; viewModel ties the instance to the requesting ViewModelStoreOwner.
 * Lookups happen lazily, so the order of declarations here does not matter, but every type a
 * Definition asks for must be registered in the container or that request throws.
 */
package app.di3

import android.os.Handler
import android.widget.MediaController
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.qub.toolbox.DataSource
import com.sydarix.qub.toolbox.ad.video.adVideoPlayer.VideoAdsPlayer
import app.moreMenu.command.CommandFactory
import comscore.PlaybackNotifier
import credentials.CredentialsValidator
import download2.DownloadStateSource
import home.HomeFeedViewModel
import app.telnevex.InstantStoriesTutorial
import app.library2.BaseLibraryViewModel
import app.library2.LibraryButtonViewModel
import app.license.DownloadStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import player3.MediaController2
import app.review.AppReviewController
import settings.PlayerPreferences
import media.parent.TrailerViewModel
import app.ui3.PropertiesHolder
import videoresume.ResumeUiManager

// Koin module wiring the app's services, players and view models.
val appModule = module {

    single<AppReviewController> { SessionDefinition.invoke(this, it) }
    viewModel<InstantStoriesTutorial> { ProfileViewModelDefinition.invoke(this, it) }
    single<MediaController> { MediaControllerDefinition.invoke(this, it) }
    factory<CommandFactory> { PlayerRepositoryDefinition.invoke(this, it) }
    single<PropertiesHolder> { ConfigDefinition.invoke(this, it) }
    factory<ResumeUiManager> { AuthClientDefinition.invoke(this, it) }
    viewModel<BaseLibraryViewModel> { HomeViewModelDefinition.invoke(this, it) }
    factory<VideoAdsPlayer> { VideoAdsPlayerDefinition.invoke(this, it) }
    factory<MediaController2> { ProviderDefinition.invoke(this, it) }
    single<PlayerPreferences> { PrefsDefinition.invoke(this, it) }
    viewModel<TrailerViewModel> { OfflineCatalogDefinition.invoke(this, it) }
    factory<LibraryButtonViewModel> { SettingsViewModelDefinition.invoke(this, it) }
    single<CastTrackingObject> { CastTrackingDefinition.invoke(this, it) }
    factory<DownloadStateSource> { ContentDefinition.invoke(this, it) }
    // HomeFeedViewModel uses single rather than viewModel, so every requester shares one instance
    // that no ViewModelStore holds.
    single<HomeFeedViewModel> { AnalyticsServiceDefinition.invoke(this, it) }
    single<DataSource> { DefaultHolderDefinition.invoke(this, it) }
    // Each Handler request runs on the caller's thread and creates a new Handler there.
    factory<Handler> { HandlerDefinition.invoke(this, it) }
    single<CredentialsValidator> { PlaybackDefinition.invoke(this, it) }
    single<PlaybackNotifier> { ServiceWrapperDefinition.invoke(this, it) }
    single<DownloadStore> { DownloadManagerDefinition.invoke(this, it) }
}

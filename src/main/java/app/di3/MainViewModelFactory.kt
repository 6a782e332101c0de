/*
 * Koin definition that wires a VideoDetailsViewModel from 28 constructor arguments, each resolved
 * from the requesting scope in the order the constructor declares them. Most come from plain type
 * lookups. Two use string qualifiers, and two use getOrNull, so the view model has to cope with
 * those being null. Several arguments are types that other factories in this document produce,
 * such as ExclusiveContentService and PlayerSharedViewModel, so resolving this object drives those
 * definitions too.
 */
package app.di3

import android.net.ConnectivityManager
import app.analytics6.AnalyticsDataSource
import app.content.mapper2.ContentListUiStateMapper
import content.lazy.ContentLazyLoader
import app.channel.permission.ChannelPermissionApi
import app.featureflags.FeatureChecker
import app.multicontent2.ContentItemActions
import app.player5.StubVideoPagingSource
import app.player5.VideoDetailsViewModel
import app.profile.ProfileSettings
import app.progression.ProgressionProvider
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.moreMenu.command.ShareCommand
import com.sydarix.googlecast.CastTrackingObject
import device.id.DeviceIdProvider
import app.identity.GetAnonymousIdUseCase
import labels.LabelMapSource
import labels.PositionLabeler
import network2.ConnectivityChecker
import network2.NetworkStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import player.PlayerSharedViewModel
import app.prefs.PreferenceStore
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.VideoPlaylistProvider
import app.license.DownloadStore
import auth.AuthService

/**
 * VideoDetailsViewModel view-model definition.
 *
 * The analytics tracker and the auth service are looked up under their named qualifiers;
 * AnalyticsDataSource and LabelMapSource are optional and are null when no binding exists.
 */
object MainViewModelFactory :
    Function2<Scope, ParametersHolder, VideoDetailsViewModel> {
    /**
     * Resolution is eager: every required binding is fetched before the constructor runs, and any
     * absent one makes Scope.get throw, so no partly built view model is left behind.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VideoDetailsViewModel {
        // For example, with no AnalyticsDataSource definition, argument 23 becomes null and
        // construction goes on, while a missing ConnectivityChecker throws. The tracker lookup
        // uses ANALYTICS_EVENT_SERVICE, which is a different name from the PLAYER_ANALYTICS
        // qualifier that PlayerServiceFactory uses for its tracker. ConnectivityManager is taken
        // from the Koin graph rather than from an Android Context, so it needs its own definition.
        return VideoDetailsViewModel(
            scope.get(GetEntityDetailsWithProgressionUseCase::class, null, null),
            scope.get(ProgressionProvider::class, null, null),
            scope.get(ContentListUiStateMapper::class, null, null),
            scope.get(NetworkStatus::class, null, null),
            scope.get(
                AnalyticsTracker::class,
                named("ANALYTICS_EVENT_SERVICE"),
                null
            ),
            scope.get(AppConfigProvider::class, null, null),
            scope.get(DownloadStore::class, null, null),
            scope.get(FeatureChecker::class, null, null),
            scope.get(ProfileSettings::class, null, null),
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
            scope.get(CastTrackingObject::class, null, null),
            scope.get(StubVideoPagingSource::class, null, null),
            scope.get(ContentItemActions::class, null, null),
            scope.get(VideoPlaylistProvider::class, null, null),
            scope.get(ContentLazyLoader::class, null, null),
            scope.get(ExclusiveContentService::class, null, null),
            scope.get(GetAnonymousIdUseCase::class, null, null),
            scope.get(PreferenceStore::class, null, null),
            scope.get(ShareCommand::class, null, null),
            scope.get(Clock::class, null, null),
            scope.get(PositionLabeler::class, null, null),
            scope.get(ChannelPermissionApi::class, null, null),
            scope.getOrNull(AnalyticsDataSource::class, null, null),
            scope.getOrNull(LabelMapSource::class, null, null),
            scope.get(ConnectivityManager::class, null, null),
            scope.get(ConnectivityChecker::class, null, null),
            scope.get(DeviceIdProvider::class, null, null),
            scope.get(PlayerSharedViewModel::class, null, null),
        )
    }
}

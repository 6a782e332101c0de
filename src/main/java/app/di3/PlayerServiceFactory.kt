/*
 * Koin definition that assembles a PlayerSharedViewModel from 19 collaborators drawn from the
 * requesting scope. Arguments are resolved in constructor order and none is optional, so every
 * binding must exist, including an android.os.Handler and the two named ones. MainViewModelFactory
 * in this document takes a PlayerSharedViewModel as its last argument, so building a
 * VideoDetailsViewModel resolves this whole graph as well.
 */
package app.di3

import android.os.Handler
import app.logging.Logger2
import app.messages.MessageBroker
import app.permission.PermissionChecker
import app.profile.ProfileSettings
import app.recommendations.PlaybackResumeChecker
import app.featureflags.FeatureChecker
import app.tracking.PlaybackTracker
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import auth.AuthService
import cast.CastController
import credentials.CredentialsValidator
import media.nexttracks.NextTracksPort
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import player.PlayerSharedViewModel
import player3.MediaController2
import playback2.MediaPlaybackController
import playback2.PlaybackQueue
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.TrackListUseCase

/**
 * PlayerSharedViewModel singleton definition.
 *
 * The tracker and the auth service are looked up under their named qualifiers.
 */
object PlayerServiceFactory :
    Function2<Scope, ParametersHolder, PlayerSharedViewModel> {
    /**
     * Any unresolved binding makes Scope.get throw before the constructor runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerSharedViewModel {
        // The tracker is looked up as PlaybackTracker under PLAYER_ANALYTICS, so a tracker
        // registered under ANALYTICS_EVENT_SERVICE or with no name does not match. NextTracksPort
        // is spread over several lines but is an ordinary unqualified lookup.
        return PlayerSharedViewModel(
            scope.get(ProfileSettings::class, null, null),
            scope.get(Handler::class, null, null),
            scope.get(MediaPlaybackController::class, null, null),
            scope.get(CredentialsValidator::class, null, null),
            scope.get(Logger2::class, null, null),
            scope.get(
                PlaybackTracker::class,
                named("PLAYER_ANALYTICS"),
                null
            ),
            scope.get(CastController::class, null, null),
            scope.get(FeatureChecker::class, null, null),
            scope.get(PlaybackResumeChecker::class, null, null),
            scope.get(
                AuthService::class,
                named("QUB_CONNECT_AUTH_SERVICE"),
                null
            ),
            scope.get(PermissionChecker::class, null, null),
            scope.get(ExclusiveContentService::class, null, null),
            scope.get(PlaybackQueue::class, null, null),
            scope.get(TrackListUseCase::class, null, null),
            scope.get(MediaController2::class, null, null),
            scope.get(MessageBroker::class, null, null),
            scope.get(AppConfigProvider::class, null, null),
            scope.get(
                NextTracksPort::class,
                null,
                null
            ),
            scope.get(GetEntityDetailsWithProgressionUseCase::class, null, null),
        )
    }
}

/*
 * Koin definition that merges the audio and video PlaybackTracker bindings into one
 * CompositePlayerAnalytics, which is itself returned as a PlaybackTracker.
 */
package app.di2

import app.analytics3.CompositePlayerAnalytics
import app.tracking.PlaybackTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class PlayerAnalyticsDefinition : Function2<Scope, ParametersHolder, PlaybackTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlaybackTracker {
        // In the composite's arguments, the audio tracker goes first and the video tracker second.
        val audioAnalytics = p1.get<PlaybackTracker>(PlaybackTracker::class, named("AUDIO_PLAYER_ANALYTICS"), null)
        val videoAnalytics = p1.get<PlaybackTracker>(PlaybackTracker::class, named("VIDEO_PLAYER_ANALYTICS"), null)
        return CompositePlayerAnalytics(audioAnalytics, videoAnalytics)
    }
}

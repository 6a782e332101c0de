/*
 * Adapts the player's EventListener interface to the static dispatch functions of
 * VideoPlaybackPresenter. A single class serves every event kind by carrying a numeric code fixed
 * at construction. processEvent passes both the presenter and the event on, so each dispatch
 * function gets its target and its payload.
 */
package app.player2

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener

/**
 * One of the presenter's video-view listeners: [code] picks the event it forwards (see the
 * presenter's *Listener() functions).
 */
class PlaybackEventListener(
    private val presenter: VideoPlaybackPresenter,
    private val code: Int,
) : EventListener {
    override fun processEvent(event: Event) {
        // A code outside 0 to 9 matches no branch, and the event is dropped without notice.
        when (code) {
            0 -> VideoPlaybackPresenter.dispatchErrorStatic(presenter, event)
            1 -> VideoPlaybackPresenter.dispatchDidPlayStatic(presenter, event)
            2 -> VideoPlaybackPresenter.dispatchFragmentDestroyedStatic(presenter, event)
            3 -> VideoPlaybackPresenter.dispatchDidPauseStatic(presenter, event)
            4 -> VideoPlaybackPresenter.dispatchBufferingStartedStatic(presenter, event)
            5 -> VideoPlaybackPresenter.onSeekbarDraggingStartStatic(presenter, event)
            6 -> VideoPlaybackPresenter.dispatchFragmentPausedStatic(presenter, event)
            7 -> VideoPlaybackPresenter.dispatchCompletedStatic(presenter, event)
            8 -> VideoPlaybackPresenter.dispatchFragmentResumedStatic(presenter, event)
            9 -> VideoPlaybackPresenter.dispatchDidSeekToStatic(presenter, event)
        }
    }
}

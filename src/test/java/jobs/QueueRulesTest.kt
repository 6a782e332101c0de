/*
 * Tests PlaybackQueueController against a scripted session that records the ids of loaded tracks,
 * keeps a position that can be set and captures the state listener the controller registers. The
 * tracker and the queue dependencies are dynamic proxies that return 0 from methods returning a
 * primitive long and null from all others. completed() sends COMPLETED for the current track
 * through the captured listener, as the player does at the end of a track. JUnit builds a new
 * instance for each test, so each test starts with a new session and controller.
 */
package jobs

import app.playback5.PlaybackQueueController
import app.tracking.PlaybackTracker
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import playback2.PlaybackQueue
import playback2.PlaybackSession
import playback2.PlayerStateListener
import java.lang.reflect.Proxy

/** The audio queue's rules: next and previous, the restart threshold, repeat at the end, shuffle. */
class QueueRulesTest {
    /** The player under the queue, scripted: it records what it is given and reports states when told. */
    private class Session : PlaybackSession {
        /**
         * The ids of the tracks handed to the player, in order, so the tests can check which track
         * was loaded.
         */
        val loaded = ArrayList<String>()
        var position = 0L
        var stopped = false
        lateinit var listener: PlayerStateListener
        override fun play() {}
        override fun pause() {}
        override fun stop() { stopped = true }
        override fun isPlaying() = true
        /**
         * Seeking only stores the position, so a restart shows up as a position of 0.
         */
        override fun seekTo(position: Long) { this.position = position }
        override fun setMuted(muted: Boolean) {}
        override fun supportsPlayerType(playerType: PlayerMediaType) = false
        override fun loadMediaTrack(item: MediaItem) { loaded += (item as AudioDto).id }
        /**
         * Every track reports a fixed 60 s duration.
         */
        override val duration: Long? = 60_000L
        override val currentPlaybackPosition: Long? get() = position
        override fun setStartPosition(position: Long) {}
        /**
         * completed() fails if the controller has not registered its listener.
         */
        override fun addStateListener(listener: PlayerStateListener) { this.listener = listener }
    }

    private inline fun <reified T> nothing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == Long::class.javaPrimitiveType) 0L else null
    } as T

    private val session = Session()
    private val queue = PlaybackQueueController(session, nothing<PlaybackTracker>(), nothing<PlaybackQueue>())
    /**
     * Each track gets an id from a to c. The controller is started by the track's uuid.
     */
    private val tracks = listOf("a", "b", "c").map { AudioDto().apply { id = it } }

    private fun completed() = session.listener.onPlayerStateChanged(PlayerState.COMPLETED, queue.getCurrentMediaTrack())

    @Test
    fun nextAndPreviousFollowTheQueueAndRestartPastFourSeconds() {
        queue.loadMediaTracks(tracks, tracks[0].uuid)
        queue.play()
        assertEquals("b", (queue.nextMediaTrack as AudioDto).id)
        queue.skipToNext()
        queue.skipToNext()
        assertEquals(listOf("a", "b", "c"), session.loaded)
        // A third skip at the last track loads nothing more.
        queue.skipToNext()
        assertEquals("at the end nothing follows", "c", session.loaded.last())
        session.position = 3_000
        // At 3 s the previous track is loaded.
        queue.skipToPrevious()
        assertEquals("b", session.loaded.last())
        session.position = 9_000
        // At 9 s the same track is loaded again and the position is reset to 0.
        queue.skipToPrevious()
        assertEquals("past the threshold the track restarts", listOf("b", "b"), session.loaded.takeLast(2))
        assertEquals(0L, session.position)
    }

    @Test
    fun theEndStopsUnlessRepeatWrapsOrRepeatsTheTrack() {
        // Playback starts at the last track, so a completion with no repeat stops the session.
        queue.loadMediaTracks(tracks, tracks[2].uuid)
        queue.play()
        completed()
        assertTrue(session.stopped)
        queue.unmute() // repeat the queue
        completed()
        // With repeat of the queue on, completing the last track wraps to the first.
        assertEquals("a", session.loaded.last())
        queue.unmute() // repeat the track
        completed()
        assertEquals(listOf("a", "a"), session.loaded.takeLast(2))
        queue.resetRepeatMode()
        // After the reset, the track after a is b again.
        assertEquals("b", (queue.nextMediaTrack as AudioDto).id)
    }

    @Test
    fun shuffleKeepsTheCurrentTrackFirstAndOffRestoresTheOrder() {
        queue.loadMediaTracks(tracks, tracks[1].uuid)
        // Shuffle starts at b, and the current track must move to index 0.
        queue.setShuffleEnabled(true)
        assertTrue(queue.isShuffleEnabled())
        assertEquals(0, queue.currentIndex)
        assertEquals("b", (queue.getCurrentMediaTrack() as AudioDto).id)
        assertEquals(tracks.toSet(), queue.mediaTracks!!.toSet())
        queue.setShuffleEnabled(false)
        // Turning shuffle off restores the original order, and the index follows b back to 1.
        assertEquals(tracks, queue.mediaTracks)
        assertEquals(1, queue.currentIndex)
    }
}

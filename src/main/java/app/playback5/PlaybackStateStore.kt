/*
 * Stores the playback queue, current index and track progress. The index, position and duration go
 * into the PreferenceStore, while the queue list goes into the KeyedStore. getState reads them
 * back as one PlayerState, and queue items that fail canBePersisted are dropped both on write and
 * on read.
 */
package app.playback5

import app.prefs.PreferenceStore
import app.storage.KeyedStore
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.player.PlayerState
import playback2.PlaybackQueue

class PlaybackStateStore(
    private val properties: PreferenceStore,
    private val appState: KeyedStore
) : PlaybackQueue {

    override fun setCurrentIndex(index: Int) {
        properties.putInt(CURRENT_INDEX, index)
    }

    /**
     * Stores "[]" under the queue key in properties and sets the index to 0, then zeroes progress
     * and duration through clearQueue.
     */
    override fun reset() {
        properties.putString(PLAYER_QUEUE, "[]")
        properties.putInt(CURRENT_INDEX, 0)
        clearQueue()
    }

    override fun setQueue(queue: List<MediaItem>) {
        // Only items whose canBePersisted is true are stored.
        val persisted = queue.filter { it.canBePersisted() }
        appState.put(PLAYER_QUEUE, persisted)
    }

    override fun setWindow(position: Long, duration: Long) {
        properties.putLong(TRACK_PROGRESS, position)
        properties.putLong(TRACK_DURATION, duration)
    }

    override fun getState(): PlayerState {
        // Filters again on read, so the returned queue holds only items passing canBePersisted.
        // Missing numbers fall back to 0.
        val persisted = appState.get<MediaItem>(PLAYER_QUEUE).filter { it.canBePersisted() }
        return PlayerState(
            queue = persisted,
            currentIndex = properties.getInt(CURRENT_INDEX, 0) ?: 0,
            duration = properties.getLong(TRACK_DURATION, 0L) ?: 0L,
            position = getPosition()
        )
    }

    override fun getPosition(): Long =
        properties.getLong(TRACK_PROGRESS, 0L) ?: 0L

    /**
     * Resets only progress and duration; the stored queue and index are kept.
     */
    override fun clearQueue() {
        properties.putLong(TRACK_PROGRESS, 0L)
        properties.putLong(TRACK_DURATION, 0L)
    }

    companion object {
        private const val PLAYER_QUEUE = "STATE_QUEUE"
        private const val CURRENT_INDEX = "STATE_QUEUE_CURRENT_INDEX"
        private const val TRACK_PROGRESS = "STATE_TRACK_PROGRESS_POSITION"
        private const val TRACK_DURATION = "STATE_TRACK_PROGRESS_DURATION"
    }
}

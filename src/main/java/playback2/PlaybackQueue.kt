package playback2

import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.player.PlayerState

/**
 * getState returns the player package's PlayerState, not the dto PlayerState passed to
 * PlayerStateListener; the two types are not interchangeable.
 */
interface PlaybackQueue {
    /**
     * Set the currently playing item at [index]
     */
    fun setCurrentIndex(index: Int)

    /**
     * Clear all items from the playback queue.
     */
    fun clearQueue()

    /**
     * Reset the playback queue to its initial state.
     */
    fun reset()

    /**
     * Sets the queue's window from [start] to [end].
     */
    fun setWindow(start: Long, end: Long)

    /**
     * Set the items provided at the [List] as this queue's items.
     */
    fun setQueue(items: List<MediaItem>)


    /**
     * Returns the position reached by this queue.
     */
    fun getPosition(): Long

    /**
     * Returns the status of this queue.
     */
    fun getState(): PlayerState
}

/*
 * Holds the views of one queue row and passes the touch helper to its LongPressDragViewHolder base
 * at construction.
 */
package app.queue

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper

import app.touch.LongPressDragViewHolder
import app.ui.binding.QueueTrackItemBinding

/**
 * touchHelperAdapter is null when the adapter had no helper yet.
 */
class TrackViewHolder(binding: QueueTrackItemBinding, touchHelperAdapter: ItemTouchHelper?) : LongPressDragViewHolder(
        binding.root,
        touchHelperAdapter
) {
    val container = binding.container
    val playPauseButton: View = binding.playPauseButton
    val artworkImageView = binding.queueTrackItemImageView
    val titleTextView = binding.queueTrackItemTitleTextView
    val albumTextView = binding.queueTrackItemAlbumTextView
    val artistTextView = binding.queueTrackItemArtistTextView
    val explicitImageView = binding.queueTrackItemExplicitImageView
    val handleImageView = binding.trackItemHandle

    /**
     * Returning false here and in onScroll leaves flings and scrolls unconsumed by this gesture
     * listener.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

}

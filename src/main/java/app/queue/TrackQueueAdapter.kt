/*
 * Drives the reorderable play queue list: the adapter holds the streamable tracks, binds each row
 * and applies swipe removals and drag moves reported through ItemTouchListener. Each edit sets
 * queueChanges to true so observers can read the new order from tracks. The current track and
 * playing flag are read only when rows are bound, and the touch helper only when holders are
 * created.
 */
package app.queue

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

import app.swipe.ItemTouchListener
import app.touch.ContentSelectionListener
import app.ui.binding.QueueTrackItemBinding
import app.ui3.withWidthParam
import app.content.model.getRatioImageUrl

import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.toolbox.convertWidthToPx
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.sydarix.qub.toolbox.trackPlaceholderRes
import com.videotron.clubillico.R

class TrackQueueAdapter(context: Context?, private val mediaTrackOnClickListener: ContentSelectionListener) : RecyclerView.Adapter<TrackViewHolder>(), ItemTouchListener {

    /**
     * Replaced wholesale by replaceTracks; swipes and moves change this same list in place.
     */
    var tracks: MutableList<MediaItem> = mutableListOf()
        private set

    private var currentTrack: MediaItem? = null
    private var playing: Boolean = false
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Only ever set to true, after a swipe or move edits the queue.
     */
    var queueChanges = MutableLiveData<Boolean>()
        private set
    /**
     * Stays 0 when the adapter is built without a context.
     */
    private var itemImageSize: Int = 0

    init {
        context?.let {
            itemImageSize = convertWidthToPx(it, it.resources.getDimension(R.dimen.queue_track_item_image_size))
        }
    }

    /**
     * Found by equality, so -1 when no current track is set or it is not in the list.
     */
    fun getCurrentIndex(): Int {
        return tracks.indexOf(currentTrack)
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }


    fun setCurrentTrack(track: MediaItem?) {
        currentTrack = track
    }

    override fun onSwiped(position: Int) {
        val index = getCurrentIndex()
        // The current track's row cannot be swiped away, and a position outside the list is
        // ignored.
        if (index != position) {
            tracks.getOrNull(position)?.let {
                tracks.remove(it)
                notifyItemRemoved(position)
                queueChanges.value = true
            }
        }
    }

    /**
     * Removing then inserting at toPosition shifts the tracks between; e.g. [A, B, C] moved 0 to 2
     * gives [B, C, A].
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        val track = tracks.get(fromPosition)
        tracks.remove(track)
        tracks.add(toPosition, track)
        notifyItemMoved(fromPosition, toPosition)
        queueChanges.value = true
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    fun replaceTracks(listOfTracks: List<MediaItem>) {
        // Non-streamable items are dropped, so positions refer to the filtered list; currentTrack
        // is kept as is.
        this.tracks = listOfTracks.filter { it.streamable }.toMutableList()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tracks.size
    }

    fun bindTrack(viewHolder: TrackViewHolder, position: Int) {
        val track = tracks[position]
        viewHolder.artworkImageView.clipToOutline = true
        viewHolder.artworkImageView.loadImageWithDefaults(trackPlaceholderRes(track), withWidthParam(track.mediaArtwork?.getRatioImageUrl(AspectRatioIdentifier.SMALL), itemImageSize))
        viewHolder.titleTextView.text = track.mediaTitle

        if (!track.mediaSubTitle.isNullOrEmpty()) {
            viewHolder.albumTextView.visibility = View.VISIBLE
            viewHolder.albumTextView.text = track.mediaSubTitle
        } else {
            viewHolder.albumTextView.visibility = View.GONE
        }

        viewHolder.artistTextView.text = track.mediaPerformer

        // The control shows only on the current track's row and its selected state mirrors
        // playing; setCurrentTrack and setPlaying notify nothing, so rows change on their next
        // bind.
        val showPlayPauseButton = currentTrack == track
        viewHolder.playPauseButton.visibility = if (showPlayPauseButton) View.VISIBLE else View.GONE
        viewHolder.playPauseButton.isSelected = playing

        if (track.parentalWarning == true) {
            viewHolder.explicitImageView.visibility = View.VISIBLE
        } else {
            viewHolder.explicitImageView.visibility = View.GONE
        }


        viewHolder.container.setOnClickListener {
            mediaTrackOnClickListener.onContentSelected(track)
        }


        viewHolder.handleImageView.context?.let {
            viewHolder.setGestureDetector(GestureDetector(it, viewHolder))
        }
        viewHolder.handleImageView.setOnTouchListener(viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.queue_track_item, parent, false)

        val binding = QueueTrackItemBinding.bind(rootView)
        // The helper is captured at creation, so holders created before setTouchHelper keep null.
        return TrackViewHolder(binding, touchHelper)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        bindTrack(holder, position)
    }
}

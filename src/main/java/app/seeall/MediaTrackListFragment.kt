/*
 * Base for see-all screens that turn a chosen media item into a play request. setupViews builds
 * the click handler, and getCurrentMediaTrackList wraps one item as a list, or gives an empty list
 * for null. playMediaTrackList logs an analytics event for the first track and then asks the
 * shared viewModel to play the list from that track.
 */
package app.seeall

import androidx.navigation.fragment.findNavController
import app.navigation.StepDataFactory
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import org.koin.android.ext.android.inject

abstract class MediaTrackListFragment : BaseSeeAllFragment() {

    private val stepDataFactory: StepDataFactory by inject()

    /**
     * Holds a ContentClickHandler and is set only in setupViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mediaListAdapter: ItemClickListener

    override fun setupViews() {
        super.setupViews()
        // This runs after super.setupViews, so the base setup is done first; findNavController
        // inside throws if the fragment is not hosted in a navigation graph.
        mediaListAdapter = createMediaListAdapter()
    }

    fun createMediaListAdapter(): ContentClickHandler {
        return ContentClickHandler(
            context = context,
            navController =  this.findNavController(),
            playerSharedViewModel = viewModel,
            trackingSourceType = TrackingSourceType.SOURCE_TYPE_CONTENT
        )
    }

    open fun getCurrentMediaTrackList(mediaTrack: MediaItem? = null) =
        mediaTrack?.let {
            listOf(it)
        } ?: emptyList()

    private fun trackMediaTrackSelection(mediaTrack: MediaItem) {
        viewModel.trackAnalyticsDto(
            AnalyticsDto(
                sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                sourceContentId = mediaTrack.contextId
            )
        )
    }

    fun playMediaTrackList(mediaTrackList: List<MediaItem>) {
        // An empty list does nothing: no analytics event is sent and no play call is made.
        if (mediaTrackList.isNotEmpty()) {
            val mediaTrack = mediaTrackList.first()
            trackMediaTrackSelection(mediaTrack)
            playTrackList(
                trackList = mediaTrackList,
                playedMediaId = mediaTrack.uuid
            )
        }
    }

    private fun playTrackList(trackList: List<MediaItem>, playedMediaId: String) {
        viewModel.play(tracks = trackList, uuid = playedMediaId)
    }

}

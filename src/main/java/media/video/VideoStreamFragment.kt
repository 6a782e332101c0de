/*
 * Sets up a live channel's page once its view exists. It reads the slug and source from the
 * arguments into the view model, attaches the summary list, adds the live player fragment once,
 * then starts loading the stream. The player finds this fragment as its PlayerControls and
 * PlaybackCallbacks. Only the playback state, the schedule button and whether to show it do
 * anything here; every other report is ignored.
 */
package media.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.uistate.UiState2
import app.video.PlayerControls
import app.video.VideoFragmentFactory
import app.videostream.VideoStreamSummaryAdapter
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.ScheduleNavigation
import com.sydarix.videoplayer.VideoPlayerType
import com.videotron.clubillico.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.ui.PlaybackCallbacks
import player.error.PlayerException

/**
 * A live channel's page (arguments slug and analyticsDto): the channel's stream in the live player, whose
 * controls open the schedule, and under it the programme on air.
 */
internal class VideoStreamFragment : Fragment(R.layout.fragment_video_stream), PlayerControls, PlaybackCallbacks {
    private val viewModel: VideoStreamViewModel by viewModel()
    private val fragmentFactory: VideoFragmentFactory by inject()
    /**
     * Created with the fragment and attached again to each new RecyclerView, so it outlives the
     * view.
     */
    private val summaryAdapter = VideoStreamSummaryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing slug becomes an empty string rather than failing.
        val slug = requireArguments().getString("slug").orEmpty()
        // getParcelable(String) is deprecated on newer APIs, hence the suppression. A missing
        // analyticsDto gives an empty page source.
        @Suppress("DEPRECATION")
        viewModel.pageSource = requireArguments().getParcelable<AnalyticsDto>("analyticsDto")?.sourceType.orEmpty()
        viewModel.pageName = slug
        view.findViewById<RecyclerView>(R.id.recyclerView).apply { layoutManager = LinearLayoutManager(context); adapter = summaryAdapter }
        viewModel.typologyLiveData.observe(viewLifecycleOwner) { summaryAdapter.setContent(it) }
        // The emitted stream is not read. Each emission, including any later reload, tracks one
        // view.
        viewModel.streamLiveData.observe(viewLifecycleOwner) { viewModel.trackViewed() }
        // After a configuration change the child fragment manager restores the existing player, so
        // a new one is added only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.videoFragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.videoFragmentContainer, fragmentFactory.createPlayerFragment(VideoPlayerType.OTT_LIVE, true)).commit()
        }
        // Called on every new view, after the page name and source are already set.
        viewModel.loadStream(slug, false, false)
        // The stream comes with the first page of its paged content, which this page doesn't show.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons the previous page's presenter when a new PagingData arrives.
            // The presenter is launched in the view's lifecycle scope, so it stops with the view.
            viewModel.updatedMultiContentUiStates.collectLatest { page ->
                object : PagingDataPresenter<UiState2>() {
                    // Events are ignored: the presenter exists only to collect the paged data.
                    override suspend fun presentPagingDataEvent(event: PagingDataEvent<UiState2>) = Unit
                }.collectFrom(page)
            }
        }
    }

    // PlayerControls: the live player plays the stream's parameters; its other reports change nothing here.
    override fun getPlaybackState(): LiveData<*> = viewModel.playerStateLiveData
    override fun onPlay() = Unit
    override fun onError(error: PlayerException) = Unit
    override fun onPause2() = Unit
    override fun onComplete() = Unit
    override fun onRelease() = Unit
    override fun setMuted(isMuted: Boolean) = Unit
    override fun onSeekStart() = Unit
    override fun onFullscreenToggle() = Unit

    // PlaybackCallbacks: the player's controls.
    override fun onSchedulerClick() = findNavController().navigate(ScheduleNavigation.create(FamilyTypeEnum.TVAPLUS))
    /**
     * Always true, so the player always offers the schedule control.
     */
    override fun canShowScheduler() = true
    override fun onSettingsClick() = Unit
    override fun onCatalogError() = Unit
    override fun onPlayerError(throwable: Exception) = Unit
}

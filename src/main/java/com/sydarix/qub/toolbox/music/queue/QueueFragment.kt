/*
 * Shows the player's track queue as a list and keeps it in step with a player view model obtained
 * through Koin. onCreateView inflates the layout, checks every required child view and builds the
 * binding, which later steps reach only through safe calls. onViewCreated then sets up the list
 * and swipe handling, the close control, the view model observers, the first track list and the
 * queue-change observer. The observers and the selection call need the adapter that
 * setupRecyclerView creates, so that step must run first. Tapping a row toggles or starts
 * playback, and reorders or deletions reported by the adapter are pushed back to the view model.
 */
package com.sydarix.qub.toolbox.music.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.media.dto.MediaItem
import com.videotron.clubillico.R
import app.ui.binding.RecyclerFrameBinding
import player.PlayerSharedViewModel
import app.queue.TrackQueueAdapter
import app.touch.ContentSelectionListener
import app.swipe.SwipeToDeleteCallback
import ui.ext.fadeViewOnScroll
import views.ViewLookup as ViewBindingUtils
import org.koin.android.ext.android.inject

class QueueFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that window.
     */
    private var binding: RecyclerFrameBinding? = null
    /**
     * Assigned in setupRecyclerView; reading it before onViewCreated throws because it is
     * lateinit.
     */
    private lateinit var adapter: TrackQueueAdapter
    
    // Get ViewModel from Koin
    private val viewModel: PlayerSharedViewModel by inject()

    companion object {}

    /**
     * The elevation equals the back stack depth, so two entries give 2f and deeper screens sit
     * higher.
     */
    private fun applyHeaderElevation(root: View) {
        val level = parentFragmentManager.backStackEntryCount.toFloat()
        ViewCompat.setElevation(root, level)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_queue, container, false)

        // Every required child view is checked; the id of the first missing one is reported
        var missingId = R.id.fullscreenQueueCloseButton
        // missingId is advanced before each lookup, so when a lookup returns null it already names
        // that view; for example, a missing header text leaves it at queueHeader. The close
        // button, header text and underline are only checked and are not stored in the binding.
        if (ViewBindingUtils.findChildViewById<ImageButton>(R.id.fullscreenQueueCloseButton, rootView) != null) {
            missingId = R.id.fullscreenQueueHeaderView
            val headerView = ViewBindingUtils.findChildViewById<View>(R.id.fullscreenQueueHeaderView, rootView)
            if (headerView != null) {
                missingId = R.id.queueHeader
                if (ViewBindingUtils.findChildViewById<TextView>(R.id.queueHeader, rootView) != null) {
                    missingId = R.id.queueHeaderShadow
                    val headerShadow = ViewBindingUtils.findChildViewById<FrameLayout>(R.id.queueHeaderShadow, rootView)
                    if (headerShadow != null) {
                        missingId = R.id.queueHeaderUnderline
                        if (ViewBindingUtils.findChildViewById<View>(R.id.queueHeaderUnderline, rootView) != null) {
                            missingId = R.id.queueRecyclerview
                            val recyclerView = ViewBindingUtils.findChildViewById<RecyclerView>(R.id.queueRecyclerview, rootView)
                            if (recyclerView != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root throws.
                                val root = rootView as ConstraintLayout
                                binding = RecyclerFrameBinding(root, headerView, headerShadow, recyclerView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the discarded RecyclerView from referencing an adapter that
        // lives on as a field.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the fragment becomes visible again.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyHeaderElevation(view)
        setupRecyclerView()
        setupCloseButton()
        observeViewModel()
        updateAdapterList()
        observeSelection()
    }

    private fun setupCloseButton() {
        binding?.run {
            // A click triggers a back press on the hosting activity; if the fragment has no
            // activity, nothing happens.
            divider.setOnClickListener {
                closeOnBack()
            }
        }
    }

    private fun closeOnBack() {
        activity?.onBackPressed()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.setHasFixedSize(true)
        
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter = TrackQueueAdapter(
            context = context,
            mediaTrackOnClickListener = createClickListener()
        )

        binding?.recyclerView?.adapter = adapter

        // A boolean resource decides whether the container is shown.
        binding?.container?.visibility = if (resources.getBoolean(R.bool.queue_header_border_visible)) View.VISIBLE else View.GONE

        binding?.container?.let { container->
            binding?.recyclerView?.fadeViewOnScroll(container, 80)
        }
        
        // Setup swipe-to-delete functionality
        setupItemTouchHelper()
    }
    
    private fun setupItemTouchHelper() {
        val callback = SwipeToDeleteCallback(getContext(), adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        
        // Set up the adapter and attach the ItemTouchHelper
        binding?.recyclerView?.adapter = adapter
        // The same helper is given to the adapter and attached to the list, so swipes reach the
        // adapter through the callback.
        adapter.setTouchHelper(itemTouchHelper)
        itemTouchHelper.attachToRecyclerView(binding?.recyclerView)
    }

    private fun createClickListener() = object : ContentSelectionListener {
        override fun onContentSelected(track: MediaItem) {
            handleTrackClick(track)
        }
    }

    private fun handleTrackClick(track: MediaItem) {
        // A tap on the item equal to the current track toggles play and pause. Any other item is
        // selected by uuid first and only then started.
        if (isTrackInQueue(track)) {
            viewModel.togglePlayPause()
        } else {
            viewModel.playTrackByUuid(track.uuid)
            viewModel.playInternal()
        }
    }

    private fun isTrackInQueue(track: MediaItem): Boolean {
        // Uses equality with the current LiveData value, so with no current track this is false.
        return viewModel.currentTrackLiveData.value == track
    }

    private fun updateAdapterList() {
        // Replaces the whole adapter list; later reloads come only from unhandled radio ad events.
        adapter.replaceTracks(viewModel.trackListOrEmpty)
    }

    private fun observeViewModel() {
        viewModel.playerStateLiveData.observe(viewLifecycleOwner) { isPlaying ->
            adapter.setPlaying(isPlaying)
            adapter.notifyDataSetChanged()
        }
        viewModel.currentTrackLiveData.observe(viewLifecycleOwner) { mediaItem ->
            adapter.setCurrentTrack(mediaItem)
            adapter.notifyDataSetChanged()
            // Scrolls after the redraw, so the index read in scrollToCurrentTrack reflects the new
            // current track.
            scrollToCurrentTrack()
        }
        viewModel.radioAdEvent.observe(viewLifecycleOwner) { event ->
            if (event.isHandled.not()) {
                updateAdapterList()
                event.getContentIfNotHandled()
            }
        }
    }

    private fun scrollToCurrentTrack() {
        val currentLayoutManager = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
        val currentItem = this.adapter.getCurrentIndex()

        // Scrolls only when the current index is at or beyond the edge of the visible range; with
        // rows 3 to 9 visible, index 9 or 2 scrolls and index 5 does not.
        if (currentItem >= (currentLayoutManager?.findLastVisibleItemPosition() ?: 0) ||
            currentItem <= (currentLayoutManager?.findFirstVisibleItemPosition() ?: 0)
        ) {
            currentLayoutManager?.scrollToPosition(currentItem)
        }
    }

    private fun observeSelection() {
        // Only true values push the adapter's track order to the view model; false is ignored.
        adapter.queueChanges.observe(viewLifecycleOwner) { isChanged ->
            if (isChanged) {
                viewModel.updateQueue(adapter.tracks)
            }
        }
    }
}

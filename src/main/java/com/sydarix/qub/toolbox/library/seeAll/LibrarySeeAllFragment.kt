/*
 * Shows one owner's library items, filtered by media types, as a list with a header fragment and a
 * toolbar title. bindHeader turns the navigation arguments into owner, mediaTypes, title and
 * downloadsOnly. setupViews installs the header, and onViewCreated calls refreshData, which asks
 * the library view model to load. observeState then passes each emitted item list to the adapter
 * and the empty-state view, and a filter picked in the header replaces mediaTypes and reloads.
 * owner, mediaTypes and title are lateinit, so bindHeader must run before setupViews, refreshData
 * or loadData read them.
 */
package com.sydarix.qub.toolbox.library.seeAll

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import com.sydarix.qub.toolbox.ToggleListener
import com.videotron.clubillico.R
import app.header.HeaderListener
import app.header.MediaHeaderFactory
import library.LibraryViewModel
import app.library2.LibraryEntityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.seeall.MediaTrackListFragment
import app.seeall.MultiContentAdapter

open class LibrarySeeAllFragment : MediaTrackListFragment(), ToggleListener, HeaderListener {

    protected lateinit var owner: ContentOwnerEnum
    protected lateinit var mediaTypes: List<MediaTypeEnum>
    private lateinit var title: String
    private var downloadsOnly: Boolean = false

    /**
     * The field is typed as the base LibraryEntityViewModel but Koin supplies a LibraryViewModel,
     * so setupViews casts it back to reach navigateToSeeAll.
     */
    private val libraryViewModel: LibraryEntityViewModel by viewModel<LibraryViewModel>()

    companion object {
        private val TRACKING_SOURCE = AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_LIBRARY
    }

    private val analytics = AnalyticsDto(TRACKING_SOURCE.value)

    private fun showHeader(header: Fragment) {
        headerContainer?.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().replace(R.id.seeAllHeaderContainer, header).commit()
    }

    private fun replaceHeader(header: Fragment) {
        headerContainer?.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().show(header).commit()
    }

    private fun setupHeader() {
        // header management
        var header = childFragmentManager.findFragmentById(R.id.seeAllHeaderContainer)
        // A header already in the container is shown again instead of a second one being added.
        // Otherwise one is built from the media types, and if the factory returns null the
        // container is left as it was.
        if (header == null) {
            header = MediaHeaderFactory.createHeader(mediaTypes, this)
            header?.let { showHeader(it) }
        } else {
            replaceHeader(header)
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupHeader()
        (libraryViewModel as? LibraryViewModel)?.navigateToSeeAll(mediaTypes)
    }

    override fun getCurrentMediaTrackList(mediaTrack: MediaItem?): List<MediaItem> = libraryViewModel.items

    /**
     * Open so subclasses can change the tracking source that refreshData passes to load.
     */
    open val trackingSource: String
        get() = TRACKING_SOURCE.value

    override val dataSource: LibraryEntityViewModel
        get() = libraryViewModel

    override fun onVisibilityChanged(visible: Boolean) {
        emptyTextView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun createAdapter(): MultiContentAdapter = MultiContentAdapter(context, selectionListener, libraryRepository, multiContentListener)

    override fun bindHeader() {
        arguments?.let { bundle ->
            owner = LibrarySeeAllFragmentArgs.fromBundle(bundle).owner
            // Names that are not enum constants become UNKNOWN instead of failing, so ["FEED",
            // "x"] becomes [FEED, UNKNOWN].
            mediaTypes = LibrarySeeAllFragmentArgs.fromBundle(bundle).mediaTypes.map {
                try {
                    MediaTypeEnum.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                } ?: MediaTypeEnum.UNKNOWN
            }
            title = LibrarySeeAllFragmentArgs.fromBundle(bundle).title
            downloadsOnly = LibrarySeeAllFragmentArgs.fromBundle(bundle).downloadsOnly
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }

    override val emptyTextResId: Int
        get() = R.string.empty_library

    /**
     * Reads the current mediaTypes, so a filter set by onReplaceNavHostFragment takes effect
     * through this call.
     */
    override fun refreshData() = libraryViewModel.load(owner, mediaTypes, downloadsOnly, trackingSource)

    /**
     * Plays the whole list currently held by the view model.
     */
    override fun onHeaderClicked() {
        playMediaTrackList(getCurrentMediaTrackList())
    }

    /**
     * Returns null while no view exists, so the navigation lookup is skipped in that state.
     */
    override fun getNavController(): NavController? = view?.let { findNavController() }

    /** A filter picked in the header reloads this list with the filter's media types. */
    override fun onReplaceNavHostFragment(navModel: List<MediaTypeEnum>, navController: NavController) {
        mediaTypes = navModel
        refreshData()
    }

    override fun observeState() {
        super.observeState()
        libraryViewModel.content.observe(viewLifecycleOwner) { items ->
            // Handle reconfiguration layout
            if(mediaTypes.contains(MediaTypeEnum.FEED)) {
                pendingRefresh = true
                recyclerView?.let {
                    it.layoutManager = GridLayoutManager(context, context?.resources?.getInteger(R.integer.mosaicGridLayoutSpanCount) ?: 2)
                }
            }

            adapter.run {
                submitItems(items)
                // Passing isEmpty means the empty-state text is visible exactly when the list has
                // no items.
                onVisibilityChanged(items.isEmpty())
            }
        }
    }

    override fun loadData() {
        // Uses the title parsed in bindHeader; calling this before bindHeader would hit an
        // uninitialized lateinit.
        setToolbarTitle(title)
    }

}

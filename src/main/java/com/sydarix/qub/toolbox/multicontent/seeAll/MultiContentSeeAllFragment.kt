/*
 * Shows a "see all" list of multi-content items. bindHeader copies the navigation arguments into
 * fields, and onViewCreated uses them to open and load the view model. observeContent then
 * collects each contents emission, sets the RecyclerView to a grid or a linear list, and submits
 * the items to the adapter. title, slug, mediaType and owner are lateinit, so bindHeader must
 * assign them before onViewCreated, refreshData or loadData read them; otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package com.sydarix.qub.toolbox.multicontent.seeAll

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.seeall.MediaTrackListFragment
import app.seeall.MultiContentAdapter
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.toolbox.GridSpacingItemDecoration
import com.videotron.clubillico.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ext.removeAllItemDecorations
import multicontent.seeall.MultiContentSeeAllViewModel

@Keep
open class MultiContentSeeAllFragment : MediaTrackListFragment() {
    private val seeAllViewModel by viewModel<MultiContentSeeAllViewModel>()

    /**
     * Gives the base class the same Koin-provided view model instance that this fragment drives
     * directly.
     */
    override val dataSource: MultiContentSeeAllViewModel
        get() = seeAllViewModel

    override fun createAdapter(): MultiContentAdapter {
        return MultiContentAdapter(
            context = context,
            moreMenuItemClickListener = selectionListener,
            themeProvider = libraryRepository,
            onMultiContentClickListener = multiContentListener
        )
    }

    protected lateinit var title: String
    protected lateinit var slug: String
    protected lateinit var mediaType: String
    protected lateinit var owner: String
    private var sourceContentId: String? = null

    /**
     * Open so that subclasses can report a different source; refreshData passes this value to load
     * on every reload.
     */
    open val trackingSource: String
        get() = TRACKING_SOURCE_TYPE.value

    /**
     * Each field parses the bundle again through fromBundle, which throws IllegalArgumentException
     * when a required key is missing. If arguments is null, nothing is assigned and the lateinit
     * fields stay unset.
     */
    override fun bindHeader() {
        arguments?.let {
            this.slug = MultiContentSeeAllFragmentArgs.fromBundle(it).slug
            this.title = MultiContentSeeAllFragmentArgs.fromBundle(it).title
            this.sourceContentId = MultiContentSeeAllFragmentArgs.fromBundle(it).sourceContentId
            this.owner = MultiContentSeeAllFragmentArgs.fromBundle(it).owner
            this.mediaType = MultiContentSeeAllFragmentArgs.fromBundle(it).mediaType

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads all four lateinit fields, so bindHeader must already have run.
        seeAllViewModel.openSeeAll(title, slug, mediaType, owner)

        refreshData()

    }

    override fun refreshData() {
        seeAllViewModel.load(slug,trackingSource)
    }

    override fun observeState() {
        super.observeState()
        seeAllViewModel.progressVisibility.observe(viewLifecycleOwner) { progressVisible ->
            binding?.loadingBanner?.root?.isVisible = progressVisible
        }
        observeContent()
    }

    override fun loadData() {
        setToolbarTitle(title)
    }

    /**
     * repeatOnLifecycle starts a new collection each time the lifecycle reaches STARTED and
     * cancels it when the lifecycle drops below STARTED.
     */
    private fun observeContent() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Every emission first clears all decorations, so spacing from an earlier grid
                // emission does not stack or stay on a linear layout.
                seeAllViewModel.contents.collect { contents ->

                    recyclerView?.removeAllItemDecorations()

                    if (seeAllViewModel.isPosterOrFeedOnly) {
                        pendingRefresh = true
                        // Falls back to 2 columns when the fragment has no context.
                        val numSpan = context?.resources?.getInteger(R.integer.mosaicGridLayoutSpanCount) ?: 2

                        recyclerView?.run {
                            this.layoutManager =
                                GridLayoutManager(this.context, numSpan)

                            // Adds small_spacing on the left and right only, keeping the existing
                            // top and bottom padding.
                            this.setPadding(
                                this.resources.getDimension(R.dimen.small_spacing).toInt(),
                                this.paddingTop,
                                this.resources.getDimension(R.dimen.small_spacing).toInt(),
                                this.paddingBottom
                            )

                            // Spacing comes from the first item only. An empty list gives -1, and
                            // no spacing decoration is added.
                            val vSpacing = contents.getOrNull(0)?.verticalSpacing ?: -1

                            if (vSpacing != -1) {
                                this.addItemDecoration(GridSpacingItemDecoration(this.context, vSpacing, numSpan))
                            }
                        }

                    } else {
                        recyclerView?.run {
                            // The layout manager is replaced only when it is a grid, so an
                            // existing linear manager is kept.
                            if (this.layoutManager is GridLayoutManager) {
                                this.layoutManager = LinearLayoutManager(this.context)
                            }
                            // Clears the horizontal padding that the grid branch may have added.
                            this.setPadding(
                                0,
                                this.paddingTop,
                                0,
                                this.paddingBottom
                            )
                        }
                    }
                    // Items are submitted only after the layout manager and decorations match the
                    // current mode.
                    adapter.submitItems(contents)
                }
            }
        }
    }

    companion object {
        private val TRACKING_SOURCE_TYPE = AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_CONTENT
        const val SPAN_COUNT = 8
    }
}

/*
 * Shows the search results for one query within one category as a media track list, on top of
 * MediaTrackListFragment. bindHeader copies the navigation arguments into the lateinit fields.
 * onViewCreated then sets the search type from the category and calls refreshData, which asks
 * SearchSeeAllViewModel to load results with the search tracking source. observeState feeds the
 * view model's progress flag, error events and result lists into the banner, the error display and
 * the adapter. loadData builds the toolbar title from the query and title, so bindHeader must have
 * run before any of these read the fields.
 */
package com.sydarix.qub.toolbox.search.seeAll

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.SearchTypeItem
import com.sydarix.qub.toolbox.ellipsize
import com.sydarix.qub.toolbox.showEventError
import com.videotron.clubillico.R
import java.util.Locale
import kotlinx.coroutines.launch
import app.navigation.StepNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search2.SearchSeeAllViewModel
import app.seeall.MediaTrackListFragment
import app.seeall.MultiContentAdapter

class SearchSeeAllFragment : MediaTrackListFragment() {
    companion object {}

    /**
     * Assigned only in bindHeader; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var query: String
    private lateinit var category: String
    private lateinit var title: String

    private val searchViewModel by viewModel<SearchSeeAllViewModel>()


    /**
     * Lazy, so findNavController() runs only when multiContentListener is first read, not while
     * the fragment is being constructed; a click with null content is ignored.
     */
    private val searchPresenter by lazy {
        StepNavigator(
            activity = activity,
            playerSharedViewModel = viewModel,
            navController = findNavController(),
            onClick = {
                if (it != null) {
                    searchViewModel.selectContent(it)
                }
            }
        )
    }

    fun getSourceType(): String {
        return AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_SEARCH.value
    }

    override val dataSource: SearchSeeAllViewModel
        get() = searchViewModel

    override fun createAdapter(): MultiContentAdapter {
        return MultiContentAdapter(
            context = context,
            moreMenuItemClickListener = selectionListener,
            themeProvider = libraryRepository,
            onMultiContentClickListener = multiContentListener
        )
    }

    override fun bindHeader() {
        // With null arguments this returns early and leaves the fields unset; fromBundle throws if
        // any key is missing.
        SearchSeeAllFragmentArgs.fromBundle(arguments ?: return).let {
            query = it.query
            category = it.category
            title = it.title
        }

        // Blanks the toolbar until loadData sets the formatted title.
        setToolbarTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category is upper-cased with Locale.ROOT to match the enum constant names, e.g.
        // "music" becomes "MUSIC"; valueOf throws IllegalArgumentException for a category with no
        // matching constant.
        searchViewModel.setSearchType(
            SearchTypeItem.valueOf(
                category.uppercase(
                    Locale.ROOT
                )
            )
        )
        refreshData()
    }

    override val multiContentListener: StepNavigator
        get() = searchPresenter

    override fun refreshData() {
        searchViewModel.load(
            query = query, trackingSourceType = getSourceType()
        )
    }

    override fun observeState() {
        searchViewModel.progressVisibility.observe(viewLifecycleOwner) { visible ->
            binding?.loadingBanner?.root?.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        searchViewModel.screenEvents.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                showEventError(context, event)
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, so results are not pushed to the adapter while the fragment is stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.searchResultsFlow.collect {
                    adapter.submitItems(it)
                }
            }
        }
    }

    override fun loadData() {
        //Updating the title
        val queryEllipsis = ellipsize(query, 20)
        // Only the first character is upper-cased, e.g. "movies" becomes "Movies"; an empty title
        // stays empty.
        val categoryStr =
            title.replaceFirstChar { it.uppercase(Locale.ROOT) }
        setToolbarTitle(
            getString(
                R.string.search_fragment_action_bar_title,
                queryEllipsis,
                categoryStr,
            )
        )
    }
}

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
    companion object

    /**
     * query, category and title stay unset if the fragment has no arguments, and reading them then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var query: String
    private lateinit var category: String
    private lateinit var title: String

    private val viewModel by viewModel<SearchSeeAllViewModel>()


    /**
     * Lazy so findNavController() runs only on first use, when the fragment is inside a navigation
     * host; at construction it would throw.
     */
    private val searchPresenter by lazy {
        StepNavigator(
            activity = activity,
            navigator = navigator,
            navController = findNavController(),
            onContentSelected = {
                if (it != null) {
                    // Null selections are ignored.
                    viewModel.selectContent(it)
                }
            }
        )
    }

    fun getSourceType(): String {
        return AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_SEARCH.value
    }

    override fun getDataSource(): SearchSeeAllViewModel {
        return viewModel
    }

    override fun createAdapter(): MultiContentAdapter {
        return MultiContentAdapter(
            context = context,
            listener = getMultiContentListener(),
            eventBus = playerSharedViewModel,
            repository = libraryRepository
        )
    }

    override fun bindHeader() {
        // No arguments means an early return, which skips the toolbar reset below.
        SearchSeeAllFragmentArgs.fromBundle(arguments ?: return).let {
            query = it.query
            category = it.category
            title = it.title
        }

        // Cleared here; loadData sets the real title.
        setToolbarTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The upper-cased category must equal a SearchTypeItem constant name, or valueOf throws
        // IllegalArgumentException. Locale.ROOT keeps the case mapping the same on every device
        // locale.
        viewModel.setSearchType(
            SearchTypeItem.valueOf(
                category.uppercase(
                    Locale.ROOT
                )
            )
        )
        refreshData()
    }

    override fun getMultiContentListener(): StepNavigator {
        return searchPresenter
    }

    override fun refreshData() {
        viewModel.load(
            query = query, sourceType = getSourceType()
        )
    }

    override fun observeState() {
        viewModel.progressVisibility.observe(viewLifecycleOwner) { visible ->
            fragmentBinding?.loadingBanner?.rootLayout?.visibility =
                if (visible) View.VISIBLE else View.GONE
        }

        viewModel.screenEvents.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                showEventError(context, event)
            }
        }

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts each time it is
            // started again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchResultsFlow.collect {
                    adapter.submitItems(it)
                }
            }
        }
    }

    override fun loadData() {
        //Updating the title
        val queryEllipsis = query.ellipsize(20)
        // An empty title is left empty.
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

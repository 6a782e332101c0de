/*
 * Supplies the search screen's views and view models to SearchFragmentBase through overridden
 * getters, and every view getter returns null while no view binding exists. onCreateView looks up
 * each required child view in turn, wraps them in a FragmentSearchBinding and throws if any one is
 * absent. updateResultsAdapter removes the two tagged result sections and rebuilds them from the
 * view model's parent-show and video lists, each capped at GRID_SPAN_COUNT items, then refreshes
 * the whole sectioned adapter. A section's see-all click hides the keyboard and navigates with the
 * current query, the section's category and its title.
 */
package com.zendevex.clubillico.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentSearchBinding
import app.feature.KoinLocator
import app.navigation.StepNavigator
import search.ui.SearchCategorySectionAdapter
import app.search1.SearchViewModel
import app.search2.TripleStringListener
import app.search3.SearchSuggestionsFragment
import app.search7.SearchFragmentBase
import app.seeall.MixedContentAdapterViewModel
import app.ui.binding.ActionBarBinding
import app.ui.binding.LinearRootBinding
import app.uistate.ItemUiState
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.SearchSeeAllNavigation
import com.sydarix.qub.toolbox.hideKeyboardFromFragment
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import com.sydarix.qub.toolbox.showKeyboardFromFragment
import com.videotron.clubillico.R
import ixnebex.IxneBexFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import androidx.savedstate.SavedStateRegistryOwner
import ui.ext.putSection
import viewmodel.ParametersHolder
import viewmodel.ViewModelFactory
import viewmodel.ViewModelOwner
import views.ViewLookup

class SearchFragment : SearchFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the getters below return null outside
     * that window and callers must tolerate null.
     */
    private var binding: FragmentSearchBinding? = null

    // View models resolved from the fragment's dependency scope, owned by this fragment
    private val searchViewModel: SearchViewModel by run {
        // The run block executes when the fragment is constructed, so the scope lookup happens
        // then, while createViewModelLazy defers building the view model until first access; its
        // store and saved-state registry come from this fragment.
        val ownerProducer = { ViewModelOwner.from(this, this as? SavedStateRegistryOwner) }
        val koinScope = KoinLocator.scopeOf(this)
        createViewModelLazy(
            SearchViewModel::class,
            { ownerProducer().storeOwner.viewModelStore },
            factoryProducer = {
                val owner = ownerProducer()
                ViewModelFactory.create(koinScope, ParametersHolder(SearchViewModel::class, null, null, null, owner.storeOwner, owner.stateRegistry))
            }
        )
    }
    /**
     * The renamed getter keeps this property's JVM getter from clashing with the private
     * getSeeAllViewModel() function declared below.
     */
    @get:JvmName("seeAllViewModelValue")
    private val seeAllViewModel: MixedContentAdapterViewModel by run {
        val ownerProducer = { ViewModelOwner.from(this, this as? SavedStateRegistryOwner) }
        val koinScope = KoinLocator.scopeOf(this)
        createViewModelLazy(
            MixedContentAdapterViewModel::class,
            { ownerProducer().storeOwner.viewModelStore },
            factoryProducer = {
                val owner = ownerProducer()
                ViewModelFactory.create(koinScope, ParametersHolder(MixedContentAdapterViewModel::class, null, null, null, owner.storeOwner, owner.stateRegistry))
            }
        )
    }
    /**
     * Renamed for the same reason: a default getter named getHistoricFragment would clash with the
     * override below; lazy creation hands the base class one instance for the fragment's lifetime.
     */
    @get:JvmName("historicFragmentValue")
    private val historicFragment by lazy { IxneBexFragment() }
    /**
     * This adapter outlives the view: onDestroyView only detaches it, and setupResultsAdapter
     * attaches the same instance again.
     */
    private var adapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()
    /**
     * Renamed so its getter does not clash with the getIntroFragment() override.
     */
    @get:JvmName("introFragmentValue")
    private val introFragment by lazy {
        SearchSuggestionsFragment.newInstance(
            MultiContentTypeEnum.SEARCH_SUGGESTIONS.value,
            FamilyTypeEnum.CLUB_ILLICO
        )
    }

    override fun getHistoricFragment(): IxneBexFragment {
        return historicFragment
    }

    override fun getIntroFragment(): SearchSuggestionsFragment {
        return introFragment
    }

    override fun getProgressLayout(): LinearLayout? {
        return binding?.searchProgressBarLayout?.loadingLayout
    }

    override fun getResultsRecyclerView(): RecyclerView? {
        return binding?.searchResultRecyclerView
    }

    override fun getViewModel(): SearchViewModel {
        return searchViewModel
    }

    override fun getHistoricContainer(): FrameLayout? {
        return binding?.historicFragmentFrameLayout
    }

    override fun getSearchView(): SearchView? {
        return binding?.searchView
    }

    override fun getSearchEditText(): EditText? {
        return binding?.emptyFocusView
    }

    override fun getPlaceholderGroup(): Group? {
        return binding?.searchPlaceHolderGroup
    }

    override fun getPlaceholderTitle(): TextView? {
        return binding?.searchPlaceHolderTitleTextView
    }

    override fun getPlaceholderMessage(): TextView? {
        return binding?.searchPlaceHolderMsgTextView
    }

    override fun getPlaceholderImage(): ImageView? {
        return binding?.searchPlaceholderImageView
    }

    /**
     * Request focus to search view and display soft keyboard.
     */
    override fun requestSearchFocus() {
        // When the binding is gone only the keyboard call runs, since the focus request is skipped
        // on a null search view.
        getSearchView()?.requestFocus()
        showKeyboardFromFragment()
    }

    /**
     * Setup RecyclerView with fixed size and vertical linear layout manager.
     */
    override fun setupResultsAdapter(recyclerView: RecyclerView) {
        // Each step goes through getResultsRecyclerView(), so with no binding none of them takes
        // effect.
        getResultsRecyclerView()?.setHasFixedSize(true)
        getResultsRecyclerView()?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getResultsRecyclerView()?.adapter = adapter
    }

    /**
     * Update result adapter with latest data from viewModel
     */
    override fun updateResultsAdapter() {
        // Clearing both tags first means each call rebuilds the sections from the view model's
        // current lists, with parent shows put before videos; notifyDataSetChanged is used because
        // the sections are replaced wholesale.
        clearSections()
        bindParentShows(searchViewModel.parentShowResults)
        bindVideos(searchViewModel.videoResults)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.emptyFocusView
        // Each lookup first records its id, so when one returns null and the block exits early,
        // missingId names the view that failed; for example, an absent searchView makes the
        // exception name searchView. The intro frame and filter list are only checked for presence
        // and are not kept in the binding.
        run bind@{
            val emptyFocusView = ViewLookup.findChildViewById<EditText>(R.id.emptyFocusView, view) ?: return@bind
            missingId = R.id.historicFragmentFrameLayout
            val historicFragmentFrameLayout = ViewLookup.findChildViewById<FrameLayout>(R.id.historicFragmentFrameLayout, view) ?: return@bind
            missingId = R.id.introFragmentFrameLayout
            ViewLookup.findChildViewById<FrameLayout>(R.id.introFragmentFrameLayout, view) ?: return@bind
            missingId = R.id.searchActionBar
            val searchActionBarView = ViewLookup.findChildViewById<View>(R.id.searchActionBar, view) ?: return@bind
            val searchActionBar = ActionBarBinding.bind(searchActionBarView)
            missingId = R.id.searchFilterRecyclerView
            ViewLookup.findChildViewById<RecyclerView>(R.id.searchFilterRecyclerView, view) ?: return@bind
            // Requires the layout's root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.searchPlaceHolderGroup
            val searchPlaceHolderGroup = ViewLookup.findChildViewById<Group>(R.id.searchPlaceHolderGroup, view) ?: return@bind
            missingId = R.id.searchPlaceHolderMsgTextView
            val searchPlaceHolderMsgTextView = ViewLookup.findChildViewById<TextView>(R.id.searchPlaceHolderMsgTextView, view) ?: return@bind
            missingId = R.id.searchPlaceHolderTitleTextView
            val searchPlaceHolderTitleTextView = ViewLookup.findChildViewById<TextView>(R.id.searchPlaceHolderTitleTextView, view) ?: return@bind
            missingId = R.id.searchPlaceholderImageView
            val searchPlaceholderImageView = ViewLookup.findChildViewById<ImageView>(R.id.searchPlaceholderImageView, view) ?: return@bind
            missingId = R.id.searchProgressBarLayout
            val searchProgressBarView = ViewLookup.findChildViewById<View>(R.id.searchProgressBarLayout, view) ?: return@bind
            // Likewise the progress view must be a LinearLayout for this cast to succeed.
            val searchProgressBarLayout = LinearRootBinding(searchProgressBarView as LinearLayout)
            missingId = R.id.searchResultRecyclerView
            val searchResultRecyclerView = ViewLookup.findChildViewById<RecyclerView>(R.id.searchResultRecyclerView, view) ?: return@bind
            missingId = R.id.searchView
            val searchView = ViewLookup.findChildViewById<SearchView>(R.id.searchView, view) ?: return@bind
            binding = FragmentSearchBinding(
                root,
                emptyFocusView,
                historicFragmentFrameLayout,
                searchActionBar,
                searchPlaceHolderGroup,
                searchPlaceHolderMsgTextView,
                searchPlaceHolderTitleTextView,
                searchPlaceholderImageView,
                searchProgressBarLayout,
                searchResultRecyclerView,
                searchView
            )
            // A non-local return from onCreateView, possible because run is inline; the code after
            // the block runs only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped so that the discarded RecyclerView
        // is no longer registered as an observer of the long-lived adapter.
        binding?.searchResultRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs its setup before the action bar is wired here.
        super.onViewCreated(view, savedInstanceState)

        binding?.searchActionBar?.backButton?.setOnClickListener { handleBackClick(it) }
        binding?.searchActionBar?.engageToolbarTitle?.text = getString(R.string.search)
        // The bottom border of the shared action bar is not shown on this screen.
        binding?.searchActionBar?.engageToolbarBg?.visibility = View.GONE
    }

    /**
     * Handle back button click.
     */
    private fun handleBackClick(view: View) {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    private fun bindParentShows(list: List<ItemUiState>) {
        // Only the first GRID_SPAN_COUNT items are shown, but itemsCount receives the full size;
        // with 25 results, 10 are bound and the section is told 25 exist.
        val items = list.take(GRID_SPAN_COUNT)
        // The tag must match the one removed in clearSections, or old sections would survive a
        // rebuild.
        adapter.putSection(
            list = items,
            section = SearchCategorySectionAdapter(
                itemsUiState = items,
                itemsCount = list.size,
                title = getString(R.string.video_parent_category_title),
                searchCategory = "VIDEO_PARENT_SHOW",
                onSeeAllClickListener = createNavigationListener(),
                moreMenuItemClickListener = selectionListener,
                onMultiContentClickListener = controller,
                themeProvider = libraryRepository,
                seeAllLimitCount = 10
            ),
            tag = "VIDEO_PARENT_SHOW"
        )
    }

    private fun bindVideos(list: List<ItemUiState>) {
        // Same capping as for parent shows; this section differs in also receiving the see-all
        // view model.
        val items = list.take(GRID_SPAN_COUNT)
        adapter.putSection(
            list = items,
            section = SearchCategorySectionAdapter(
                itemsUiState = items,
                itemsCount = list.size,
                title = getString(R.string.video_category_title),
                searchCategory = "VIDEOS",
                onSeeAllClickListener = createNavigationListener(),
                moreMenuItemClickListener = selectionListener,
                onMultiContentClickListener = controller,
                themeProvider = libraryRepository,
                mixedContentAdapterViewModel = getSeeAllViewModel(),
                seeAllLimitCount = 10
            ),
            tag = "VIDEOS"
        )
    }

    companion object {

        /**
         * Maximum number of items bound into each result section.
         */
        private const val GRID_SPAN_COUNT = 10
    }

    /**
     * Create navigation listener that launch specific SeeAll screen with given parameters.
     */
    private fun createNavigationListener(): TripleStringListener {
        return object : TripleStringListener {
            override fun onResult(type: String, category: String, title: String) {
                hideKeyboardFromFragment()
                // A null query is sent as an empty string, so navigation always receives a
                // non-null query.
                val currentQuery = searchViewModel.searchQuery.value ?: ""
                val action = SearchSeeAllNavigation.create(
                    currentQuery,
                    category,
                    title
                )
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Release recyclerview parent category and video section.
     */
    private fun clearSections() {
        // These tags must stay identical to those passed to putSection in bindVideos and
        // bindParentShows.
        adapter.removeSection("VIDEOS")

        adapter.removeSection("VIDEO_PARENT_SHOW")
    }

    /**
     * Needed because the property's own getter was renamed to seeAllViewModelValue.
     */
    private fun getSeeAllViewModel(): MixedContentAdapterViewModel {
        return seeAllViewModel
    }
}

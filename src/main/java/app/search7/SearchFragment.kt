/*
 * Drives a search screen: it inflates and binds the layout by hand, sends typed text to the view
 * model's search and swaps between an intro panel, a history panel and a results list. The binding
 * is set in onCreateView, and every view getter reads it, so calls made before that or after
 * onDestroyView find no views and do nothing. Query text and focus changes flow through
 * onQueryChanged and updateFocusState into the child-fragment transactions. LiveData observers
 * then set which of the results, placeholder and progress views are visible. The introShown and
 * historicShown flags decide whether a child fragment is added or only shown again.
 */
package app.search7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2
import app.ui.binding.ActionBarBinding
import app.ui.binding.ImageMapper
import app.ui.binding.LinearRootBinding
import app.navigation.StepNavigator
import app.search3.SearchSuggestionsFragment
import com.sydarix.qub.toolbox.DebounceQueryTextListener
import com.sydarix.qub.toolbox.hideKeyboardFromFragment
import com.sydarix.qub.toolbox.observeScreenEvents
import com.videotron.clubillico.R
import ixnebex.IxneBexFragment
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import player.PlayerSharedViewModel
import views.ViewLookup

@Keep2
abstract class SearchFragmentBase :
    BaseContentMoreMenuFragment() {
    /**
     * Observers are registered on whatever this returns in observeViewModel, while later searches
     * go to whatever it returns then, so results only reach this screen when both are the same
     * object.
     */
    abstract fun getViewModel(): BaseSearchViewModel
    val repository: PlayerSharedViewModel by inject()
    /**
     * Built on first use, which needs findNavController and so a fragment already in a navigation
     * host; its click callback hides the keyboard and saves non-null content as recent.
     */
    open val controller: StepNavigator by lazy {
        StepNavigator(
            activity, repository, findNavController(),
            onClick = { contentDto ->
                hideKeyboardFromFragment()
                contentDto?.let {
                    getViewModel().saveRecentContent(it)
                }
            }
        )
    }

    /**
     * Together with historicShown, this makes the first request add a child fragment and every
     * later request reuse it, for the lifetime of this fragment instance.
     */
    private var introShown = false
    private var historicShown = false
    private var binding: ImageMapper? = null

    abstract fun getIntroFragment(): SearchSuggestionsFragment?
    abstract fun getHistoricFragment(): IxneBexFragment
    abstract fun setupResultsAdapter(resultsRecyclerView: RecyclerView)
    abstract fun updateResultsAdapter()
    private fun setupQueryListener() {
        // The debounced listener is tied to the view lifecycle, and the isAdded check drops a
        // delayed callback that arrives after the fragment has been detached.
        getSearchView()?.setOnQueryTextListener(DebounceQueryTextListener(viewLifecycleOwner.lifecycle) {
            if (isAdded) {
                onQueryChanged(it)
            }
        })
    }

    private fun setupFocusListener() {
        getSearchView()?.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (getSearchView()?.query?.isEmpty() == true) {
                updateFocusState(hasFocus)
            }
        }
    }

    open fun getProgressLayout() =
        binding?.progressBinding?.root

    open fun getResultsRecyclerView() =
        binding?.resultsRecyclerView

    open fun getSearchView() =
        binding?.searchView

    open fun getHistoricContainer() =
        binding?.historicContainer

    open fun getPlaceholderGroup() = binding?.placeholderGroup
    open fun getPlaceholderImage() = binding?.placeholderImage
    open fun getPlaceholderMessage() = binding?.placeholderMessage
    open fun getPlaceholderTitle() = binding?.placeholderTitle
    open fun getSearchEditText() = binding?.searchEditText


    /**
     * For "ab", this hides the overlays, hides the intro and searches. For "" or null, it shows
     * history when the search view has focus and there is current content, otherwise it shows the
     * intro, and both results and placeholder are hidden.
     */
    open fun onQueryChanged(query: String?) {
        if (!query.isNullOrEmpty()) {
            hideSearchOverlay()
            addResultsFragment()
            getViewModel().search(query)
        } else {
            if(getSearchView()?.hasFocus() == true && getViewModel().getCurrentContent().isNotEmpty()) {
                showHistoricFragment()
            } else {
                refreshIntroFragment()
            }
            getPlaceholderGroup()?.visibility = View.GONE
            getResultsRecyclerView()?.visibility = View.GONE
        }
    }

    /**
     * Losing focus, or gaining it with no current content, shows the intro; gaining focus with
     * content hides the intro and shows history.
     */
    private fun updateFocusState(hasFocus: Boolean) {
        if (!hasFocus) {
            refreshIntroFragment()
        } else {
            if (getViewModel().getCurrentContent().isEmpty()) {
                refreshIntroFragment()
            } else {
                addResultsFragment()
                showHistoricFragment()
            }
        }
    }

    open fun refreshIntroFragment() {
        // Transactions are only started while the fragment is visible, so a call during a hidden
        // or stopping state changes nothing.
        if (isVisible) {
            showIntroFragment()
        }
    }

    open fun requestSearchFocus() {
        getSearchEditText()?.requestFocus()
    }

    private fun showIntroFragment() {
        hideSearchOverlay()
        // The overlay is hidden even when a subclass returns no intro fragment.
        val fragment = getIntroFragment() ?: return
        replaceIntroFragment(fragment)
    }

    open fun showHistoricFragment() {
        if (!historicShown) {
            historicShown = true
            childFragmentManager.beginTransaction()
                .add(R.id.historicFragmentFrameLayout, getHistoricFragment())
                .commit()
        } else {
            // loadHistoricItems is called on whatever getHistoricFragment returns now, so it must return
            // the same instance that was added the first time.
            getHistoricFragment().loadHistoricItems()
        }
        getHistoricContainer()?.visibility = View.VISIBLE
    }

    // Adds the intro fragment the first time, afterwards only shows it again
    private fun replaceIntroFragment(fragment: SearchSuggestionsFragment) {
        // The first call adds the fragment into its frame; later calls only un-hide it, undoing
        // the hide in addResultsFragment. The show uses commitAllowingStateLoss, so it does not
        // throw after state is saved, though the change may then be lost.
        if (!introShown) {
            introShown = true
            childFragmentManager.beginTransaction()
                .add(R.id.introFragmentFrameLayout, fragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        }
    }

    open fun hideSearchOverlay() {
        // With ADJUST_NOTHING, the window is no longer resized when the soft keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        getHistoricContainer()?.visibility = View.GONE
    }

    open fun observeViewModel() {
        observeResults()
        observeLoading()
        observeEmptyState()
        observeScreenEvents(this, getViewModel())
    }

    private fun observeResults() {
        // Each new results value refreshes the adapter, hides the intro and the history, and makes
        // the list visible.
        getViewModel().results.observe(viewLifecycleOwner) {
            updateResultsAdapter()
            addResultsFragment()
            hideSearchOverlay()
            showResults()
        }
    }

    private fun observeLoading() {
        getViewModel().progressVisibility.observe(viewLifecycleOwner) { isLoading ->
            showLoadingState(isLoading)
        }
    }

    private fun observeEmptyState() {
        getViewModel().noResults.observe(viewLifecycleOwner) { hasNoResults ->
            showEmptyState(hasNoResults)
        }
    }

    /**
     * True fills the placeholder with the empty-result image and texts and hides the list; false
     * reverses the visibility only.
     */
    open fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            getPlaceholderImage()?.setImageResource(R.drawable.ic_sentiment_dissatisfied)
            getPlaceholderTitle()?.text = getString(R.string.search_empty_placeholder_title)
            getPlaceholderMessage()?.text = getString(R.string.search_empty_placeholder_msg)
            getPlaceholderGroup()?.visibility = View.VISIBLE
            getResultsRecyclerView()?.visibility = View.GONE
        } else {
            getPlaceholderGroup()?.visibility = View.GONE
            getResultsRecyclerView()?.visibility = View.VISIBLE
        }
    }

    /**
     * Ending a load makes the list visible but leaves the placeholder alone, so a noResults value
     * of true can still show it afterwards.
     */
    open fun showLoadingState(isLoading: Boolean) {
        if (isLoading) {
            getPlaceholderGroup()?.visibility = View.GONE
            getResultsRecyclerView()?.visibility = View.GONE
            getProgressLayout()?.visibility = View.VISIBLE
        } else {
            getResultsRecyclerView()?.visibility = View.VISIBLE
            getProgressLayout()?.visibility = View.GONE
        }
    }

    open fun showResults() {
        getPlaceholderGroup()?.visibility = View.GONE
        getResultsRecyclerView()?.visibility = View.VISIBLE
    }

    // Hides the intro fragment while results or history are on screen
    open fun addResultsFragment() {
        val fragment = getIntroFragment()
        // The intro is hidden only if the fragment is visible and an intro exists; this uses
        // commit, unlike the show in replaceIntroFragment.
        if (isVisible && fragment != null) {
            childFragmentManager.beginTransaction()
                .hide(fragment)
                .commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the query restored there is set before any text
        // listener exists and does not start a search.
        setupQueryListener()
        setupFocusListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreQuery()
        setupScrollListener()
        getResultsRecyclerView()?.let { recyclerView ->
            setupResultsAdapter(recyclerView)
        }
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Binds every required child view; the first one missing is reported by its id
        var missingId = R.id.emptyFocusView
        // Each return@bind leaves the block at the first null lookup and falls through to the
        // throw; on success, onCreateView returns root from inside the block.
        run bind@{
            // The view with id emptyFocusView is kept as the binding's search edit text, which
            // requestSearchFocus focuses.
            val searchEditText = ViewLookup.findChildView(R.id.emptyFocusView, view) as EditText? ?: return@bind
            missingId = R.id.historicFragmentFrameLayout
            val historicContainer =
                ViewLookup.findChildView(R.id.historicFragmentFrameLayout, view) as FrameLayout? ?: return@bind
            missingId = R.id.introFragmentFrameLayout
            // Only checked for presence, because the intro transactions find this frame by its id.
            ViewLookup.findChildView(R.id.introFragmentFrameLayout, view) as FrameLayout? ?: return@bind
            missingId = R.id.searchActionBar
            val actionBar = ViewLookup.findChildView(R.id.searchActionBar, view) ?: return@bind
            // The binding result is discarded; this call only checks that the action bar can be
            // bound.
            ActionBarBinding.bind(actionBar)
            missingId = R.id.searchFilterRecyclerView
            val filterRecyclerView =
                ViewLookup.findChildView(R.id.searchFilterRecyclerView, view) as RecyclerView? ?: return@bind
            // An unchecked cast: a layout whose root is not a ConstraintLayout throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.searchPlaceHolderGroup
            val placeholderGroup = ViewLookup.findChildView(R.id.searchPlaceHolderGroup, view) as Group? ?: return@bind
            missingId = R.id.searchPlaceHolderMsgTextView
            val placeholderMessage =
                ViewLookup.findChildView(R.id.searchPlaceHolderMsgTextView, view) as TextView? ?: return@bind
            missingId = R.id.searchPlaceHolderTitleTextView
            val placeholderTitle =
                ViewLookup.findChildView(R.id.searchPlaceHolderTitleTextView, view) as TextView? ?: return@bind
            missingId = R.id.searchPlaceholderImageView
            val placeholderImage =
                ViewLookup.findChildView(R.id.searchPlaceholderImageView, view) as ImageView? ?: return@bind
            missingId = R.id.searchProgressBarLayout
            val progressView = ViewLookup.findChildView(R.id.searchProgressBarLayout, view) ?: return@bind
            // A non-null cast, so a progress view that is not a LinearLayout throws rather than
            // returning to the missing-view path.
            val progressBinding = LinearRootBinding(progressView as LinearLayout)
            missingId = R.id.searchResultRecyclerView
            val resultsRecyclerView =
                ViewLookup.findChildView(R.id.searchResultRecyclerView, view) as RecyclerView? ?: return@bind
            missingId = R.id.searchView
            val searchView = ViewLookup.findChildView(R.id.searchView, view) as SearchView? ?: return@bind
            binding = ImageMapper(
                root, searchEditText, historicContainer, filterRecyclerView, placeholderGroup,
                placeholderMessage, placeholderTitle, placeholderImage, progressBinding,
                resultsRecyclerView, searchView
            )
            return root
        }
        // getResourceName gives the full "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // On return with an empty query, the list stays hidden and the visible panel is refreshed;
        // if history was not showing, the intro is shown and the edit text is focused.
        if (getSearchView()?.query?.isEmpty() == true) {
            getResultsRecyclerView()?.visibility = View.GONE
            if (getHistoricContainer()?.visibility == View.VISIBLE) {
                showHistoricFragment()
            } else {
                refreshIntroFragment()
                requestSearchFocus()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing focus fires the focus listener with false, which refreshes the intro only if
        // the query is empty and the fragment is still visible.
        if (getSearchView()?.hasFocus() == true) {
            getSearchView()?.clearFocus()
        }
    }

    private fun setupScrollListener() {
        getResultsRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a finger drag hides the keyboard; settling and idle states do
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    this@SearchFragmentBase.hideKeyboardFromFragment()
                }
            }
        })
    }

    private fun restoreQuery() {
        // Puts the view model's last raw query back into the recreated search view without
        // submitting it; a null value leaves the view empty.
        getViewModel().rawQuery.value?.let {
            getSearchView()?.setQuery(it, false)
        }
    }

    override fun onDestroyView() {
        // The adapters are detached before the binding is dropped, so an adapter that outlives
        // this view releases its link to these RecyclerViews.
        binding?.resultsRecyclerView?.adapter = null
        binding?.filterRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}

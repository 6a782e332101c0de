/*
 * An abstract base fragment that shows a multi-content page in one RecyclerView, fed by a
 * ConcatAdapter of a header adapter, a paged screen adapter and a footer adapter. onViewCreated
 * sets up the action bar mode, the navigator, the scroll listener, swipe refresh, the recycler
 * view and the LiveData observers, then calls applyFamilyType. applyFamilyType runs prepareView,
 * then either loadData or setFamilyTypeState, and restarts the paging and updated-state
 * collectors. Swipe, the retry button, the error screen, a resume after compose navigation and a
 * configuration change all reload through refresh, which saves or clears the layout manager state
 * before reapplying the family type. ScrollRestoreObserver puts back that saved state once new
 * items are inserted, but only when updateUiStates has flagged a restore.
 */
package app.multicontent2

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import com.sydarix.qub.toolbox.multicontent.seeAll.ExtraSpaceLinearLayoutManager
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView
import com.sydarix.qub.toolbox.showErrorToast
import com.videotron.clubillico.R
import app.error.ApiException
import app.multicontent.adapter.MarginItemDecoration
import app.multicontent.adapter.MultiContentAdapter
import app.multicontent.adapter.SeeAllClickListener
import content.mapping.MultiContentViewModel
import app.navigation.StepNavigator
import app.ui3.getFractionValue
import app.ui3.hideWithAnimation
import app.ui3.showWithAnimation
import carousel.ContentAdapter as CarouselContentAdapter
import carousel.BaseContentAdapter as CarouselBaseContentAdapter
import carousel.BaseContentAdapter
import carousel.ContentAdapter
import app.ui.binding.RecyclerLoadingBinding
import decoration.AdapterItemDecoration
import moremenu.BaseContentMoreMenuFragment
import multicontent.compose.CarouselOverlayClickListener
import multicontent.compose.PageSource
import app.uistate.UiState2 as MultiContentUiState
import navigation.dispatch.ItemClickListener
import player.PlayerSharedViewModel
import recycler.removeAllItemDecorations
import xq.RefreshListener
import gallaNia.compose.QubLoadingError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

abstract class BaseMultiContentFragment : BaseContentMoreMenuFragment() {

    open var parentAlias: String? = null
    open var contentAlias: String? = null
    open var alias: String? = null

    open val isSwipeRefreshEnabled: Boolean = true
    open val shouldPersistData: Boolean = true
    open val refreshing: Boolean = false

    /**
     * Resolved through Koin's viewModel delegate; open so a subclass can supply its own instance.
     */
    open val viewModel: MultiContentViewModel by viewModel()

    private val multiContentRepository: PageSource by inject()

    /**
     * The media repository to use, injected via Koin.
     */
    val mediaRepository: PlayerSharedViewModel by inject()

    /**
     * The navigation helper to use.
     */
    val navigationHelper: StepNavigator by lazy {
        StepNavigator(activity, mediaRepository, findNavController())
    }

    /**
     * Listener for navigation triggered from compose content.
     */
    private val composeListener = object : CarouselOverlayClickListener {

        // Setting isPendingRefresh makes onResume call refresh() when the user comes back to this
        // screen.
        override fun onNavigateToDefault() {
            viewModel.isPendingRefresh = true
            val action = multiContentRepository.defaultConfig()
            findNavController().navigate(action)
        }

        override fun onNavigateToContent() {
            viewModel.isPendingRefresh = true
            // When no config matches the slug, nothing is navigated, but isPendingRefresh stays
            // true, so the next onResume still refreshes.
            val action = multiContentRepository.findConfigBySlug(viewModel.configSlug)
                ?: return // If no action is found, do nothing
            findNavController().navigate(action)
        }

    }

    /**
     * These four are assigned in setupRecyclerView and initNavigator from onViewCreated, so
     * anything that reads them must run after the view is created.
     */
    lateinit var multiContentHeaderAdapter: BaseContentAdapter
    lateinit var multiContentScreenAdapter: MultiContentAdapter
    lateinit var multiContentFooterAdapter: content.ui.BaseContentAdapter
    lateinit var navigator: ItemClickListener

    open var recyclerView: RecyclerView? = null

    /**
     * Sign of the last dy that toggled the loading button, so the button only reacts to a change
     * of scroll direction. It starts at -1, so the first downward scroll hides the button and an
     * upward scroll before that does nothing.
     */
    private var scrollDelta: Int = -1
    /**
     * Layout manager state taken on pause and on refresh(true), cleared on refresh(false), and
     * read by ScrollRestoreObserver.
     */
    private var savedLayoutState: Parcelable? = null
    private var binding: RecyclerLoadingBinding? = null
    /**
     * Set by flagScrollRestore when a saved state exists; the first item insertion afterwards
     * consumes it.
     */
    private var scrollPending: Boolean = false
    /**
     * Kept so each new collector cancels the previous one, and only one flow submits data to the
     * screen adapter at a time.
     */
    private var pagingJob: Job? = null
    private var updatedStatesJob: Job? = null

    open val isSpacingEnabled: Boolean = true
    /**
     * The error composable is set once per view; onDestroyView resets this because the next view
     * has a new ComposeView.
     */
    private var errorContentSet: Boolean = false
    // Override to change the content shown on the error screen
    open val loadingError: @Composable (() -> Unit) = {
        QubLoadingError {
            // The error screen's retry keeps the scroll position, since refresh defaults
            // keepScrollPosition to true.
            refresh()
        }
    }

    open var familyType: FamilyTypeEnum = FamilyTypeEnum.RADIO
    open val pageType: PageTypeEnum = PageTypeEnum.HOMEPAGE

    /**
     * Makes the RecyclerView recompute the offsets from its item decorations, which depend on the
     * measured width and on resource fractions.
     */
    private fun notifyScrollRestore() {
        recyclerView?.invalidateItemDecorations()
    }

    /**
     * Mark as pending if exists previous state
     */
    private fun flagScrollRestore() {
        if (savedLayoutState != null) {
            scrollPending = true
        }
    }

    private fun setupSwipeRefresh() {
        if (isSwipeRefreshEnabled) {
            // Without a binding there is no SwipeRefreshView, so no listener is set.
            val swipeRefreshView = swipeRefreshView ?: return
            with(swipeRefreshView) {
                setListener(object : RefreshListener {
                    override fun onRefresh() {
                        // A swipe clears the saved layout state, so no scroll restore follows the
                        // reload.
                        refresh(false)
                    }
                })
            }
        }
    }

    private fun saveLayoutState() {
        // Null when there is no recycler view or layout manager yet, which leaves nothing to
        // restore.
        savedLayoutState = recyclerView?.layoutManager?.onSaveInstanceState()
    }

    private fun clearLayoutState() {
        savedLayoutState = null
    }

    open fun setupRetryButton(view: View, savedInstanceState: Bundle?) {
        // The loading button reloads without keeping the current scroll position.
        loadingButton?.setOnClickListener {
            refresh(false)
        }
    }

    private fun initNavigator() {
        navigator = createNavigator()
    }

    private fun showLoadingButton() {
        loadingButton?.let {
            // The visibility check keeps the show animation from restarting on a button that is
            // already visible.
            if (it.visibility != View.VISIBLE)
                it.showWithAnimation()
        }
    }

    private fun setupSeeAllListener() {
        multiContentScreenAdapter.onMultiContentSeeAllClickListener = object : SeeAllClickListener {

            override fun onSeeAllClicked(position: Int) {
                onScrollDown(position, familyType)
            }

            override fun onItemSelected(
                contentAlias: String,
                parentAlias: String,
                title: String,
                slug: String,
                owner: String,
                mediaType: String
            ) {
                onMultiContentClick(contentAlias, parentAlias, slug, title, owner, mediaType)
            }
        }
    }

    /**
     * Width and margins are passed as lambdas, so they are read each time the decoration is used.
     * Width is 0 while the recycler view is missing or not yet measured.
     */
    private fun createSizeCalculator(): MarginItemDecoration {
        return MarginItemDecoration(
            { recyclerView?.measuredWidth ?: 0 },
            {
                requireContext().resources.getFractionValue(
                    R.fraction.multiContentOneItemMarginPercent
                )
            },
            {
                requireContext().resources.getFractionValue(
                    R.fraction.multiContentComboMarginPercent
                )
            })
    }

    abstract fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    )

    private fun resetScrollDirection() {
        scrollDelta = -1
    }

    private fun hideLoadingButton() {
        loadingButton?.let {
            if (it.visibility == View.VISIBLE)
                it.hideWithAnimation()
        }
    }

    /**
     * No-op hook; subclasses react here to "see all" clicks.
     */
    open fun onScrollDown(position: Int, familyType: FamilyTypeEnum) {

    }

    /**
     * Prepares the view, then either loads the data or only sets the family type state,
     * and starts observing the paged content.
     */
    private fun applyFamilyType(
        familyType: FamilyTypeEnum,
        shouldRefreshData: Boolean,
        shouldPersistData: Boolean,
    ) {
        // Hides the error ComposeView first, so a screen left by an earlier failure is cleared
        // before the new load.
        prepareView(familyType, shouldRefreshData, shouldPersistData)
        if (shouldRefreshOnFamilyChange(familyType, shouldRefreshData, shouldPersistData)) {
            // The default check defers to viewModel.shouldRefresh; when it says no, only the
            // family type is pushed to the view model.
            loadData(shouldRefreshData, shouldPersistData)
        } else {
            setFamilyTypeState(familyType)
        }
        // The collectors are restarted after loadData, so pagingFlowOrDefault is read once the
        // load has been set up.
        observePaging(familyType)
        observeUpdatedMultiContentStates()
        // The refresh indicator is hidden right after the load starts, not when it ends;
        // observeErrors also hides it on failure.
        hideSwipeRefresh()
    }

    open fun prepareView(
        familyType: FamilyTypeEnum,
        shouldRefreshData: Boolean,
        shouldPersistData: Boolean,
    ) {
        composeView?.visibility = View.GONE
    }

    open fun setFamilyTypeState(familyType: FamilyTypeEnum) {
        viewModel.onFamilyTypeChanged(familyType)
    }

    open fun shouldRefreshOnFamilyChange(
        familyType: FamilyTypeEnum,
        shouldRefreshData: Boolean,
        shouldPersistData: Boolean
    ): Boolean {
        return viewModel.shouldRefresh(shouldRefreshData, shouldPersistData)
    }

    abstract fun loadData(shouldRefreshData: Boolean, shouldPersistData: Boolean)

    abstract fun createNavigator(): ItemClickListener

    open fun hideSwipeRefresh() {
        swipeRefreshView?.hideRefreshIndicator()
    }

    open fun setupScrollListener() {
        // Chooses the recycler view used for the rest of setup. It must run before
        // setupRecyclerView, which sets the adapter and layout manager on this view.
        recyclerView = if (isSwipeRefreshEnabled) {
            swipeRefreshRecyclerView
        } else {
            recyclerViewMulti
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when {
                    // Example: a scroll down of dy=12 sets scrollDelta to 12 and hides the button.
                    // A further dy=8 matches no case. A scroll up of dy=-5 then sets scrollDelta
                    // to -5 and shows the button, but only while a refresh is required.
                    dy < 0 && scrollDelta > 0 && viewModel.refreshRequiredLiveData.value == true -> {
                        scrollDelta = dy
                        showLoadingButton()
                    }

                    dy > 0 && scrollDelta < 0 -> {
                        scrollDelta = dy
                        hideLoadingButton()
                    }
                }
            }
        })
        // Decorations are added before the adapter is set, which works because
        // AdapterItemDecoration reads the adapter list lazily.
        addItemDecorations()
    }

    private fun addItemDecorations() {
        recyclerView?.let { view ->
            removeAllItemDecorations(view)
            // The cast runs when the decoration is used and needs the adapter to be a
            // ConcatAdapter, as buildConcatAdapter makes.
            view.addItemDecoration(AdapterItemDecoration { (view.adapter as ConcatAdapter).adapters })

            view.addItemDecoration(ItemSpacingDecoration(
                view.context,
                R.dimen.multi_content_vertical_spacing,
                isSpacingEnabled
            ))
        }
    }

    private fun observeHeaderStates() {
        // Each new list is cached and flags a scroll restore through updateUiStates.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { uiStates ->
            updateUiStates(uiStates)
        }
        viewModel.pageStateLiveData.observe(viewLifecycleOwner) { content ->
            setContent(content)
        }
    }

    fun setContent(content: ContentDto?) {
        // The content goes both to the view model and to the header adapter, which shows it at the
        // top of the list.
        viewModel.setContent(content)
        multiContentHeaderAdapter.setContent(content)
    }

    fun updateUiStates(uiStates: List<MultiContentUiState>?) {
        // The states are cached first, then a restore is flagged if a saved state exists, then
        // decorations are invalidated for the new items.
        viewModel.setCachedUiStates(uiStates)
        flagScrollRestore()
        notifyScrollRestore()
    }

    private fun observeErrors() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (!error.isHandled) {
                if (error.peekContent() is ApiException) {
                    showErrorToast(context, error.peekContent())
                }
                val exception = error.getContentIfNotHandled()
                onException(exception ?: Exception())
                swipeRefreshView?.hideRefreshIndicator()
            }
        }
    }

    open fun refresh(keepScrollPosition: Boolean = true) {
        // true keeps the current position for a restore after reload; false drops any saved state.
        // Either way the data is refetched, since shouldRefreshData is true.
        if (keepScrollPosition) {
            saveLayoutState()
        } else {
            clearLayoutState()
        }
        setFamilyTypeAndLoad(familyType, true, shouldPersistData)
    }

    open fun setFamilyTypeAndLoad(
        familyType: FamilyTypeEnum,
        shouldRefreshData: Boolean,
        shouldPersistData: Boolean
    ) {
        this.familyType = familyType
        // The screen list is emptied first, so the reload's items arrive as insertions that
        // ScrollRestoreObserver can react to.
        multiContentScreenAdapter.submitList(lifecycle, emptyList())
        applyFamilyType(familyType, shouldRefreshData, shouldPersistData)
    }

    open fun setupRecyclerView() {
        val adapters: ConcatAdapter = buildConcatAdapter()
        multiContentScreenAdapter.navigator = navigator
        recyclerView?.let {
            with(it) {
                setHasFixedSize(true)
                // Assigning the layout manager and then the ConcatAdapter makes the header, screen
                // and footer one vertical list.
                layoutManager = ExtraSpaceLinearLayoutManager(this@BaseMultiContentFragment.context)
                adapter = adapters
            }
        }
        setupSeeAllListener()
    }

    private fun buildConcatAdapter(): ConcatAdapter {
        multiContentHeaderAdapter = createHeaderAdapter()
        multiContentScreenAdapter = createScreenAdapter()
        multiContentFooterAdapter = createFooterAdapter()
        // The order sets positions: the header's items come first, so position 0 is the header's
        // first item, and the footer comes last.
        val adapters = ConcatAdapter(multiContentHeaderAdapter, multiContentScreenAdapter, multiContentFooterAdapter)

        // Registered on the ConcatAdapter, so inserts from any of the three child adapters trigger
        // a scroll restore.
        adapters.registerAdapterDataObserver(ScrollRestoreObserver())
        return adapters
    }

    open fun createHeaderAdapter(): BaseContentAdapter {
        return ContentAdapter()
    }

    fun createScreenAdapter(): MultiContentAdapter {
        // Uses viewLifecycleOwner and parentFragmentManager, so it must be called only after the
        // view exists, as setupRecyclerView is.
        return MultiContentAdapter(
            context,
            viewModel.loadStateHandler,
            onCarouselOverlayClickListener = composeListener,
            lifecycleOwner = viewLifecycleOwner,
            fragmentManager = parentFragmentManager,
            moreMenuItemClickListener = selectionListener,
            onMultiContentClickListener = navigationHelper,
            onReferenceItemCreated = viewModel::onReferenceResolutionNeeded,
            onCompleteInfoFetchNeeded = viewModel::onCompleteInfoFetchNeeded,
            onShareClickListener = viewModel::shareContent,
            itemDecoration = createSizeCalculator(),
            clock = viewModel.clock,
            resolutionDelay = viewModel.startTime,
            advertisementPositionResolver = viewModel.advertisementPositionResolver,
            themeProvider = libraryRepository
        )
    }

    open fun createFooterAdapter(): content.ui.BaseContentAdapter {
        return content.ui.ContentAdapter()
    }

    fun scrollToPosition(position: Int?) {
        position?.let {
            // itemCount is -1 without an adapter, which skips the scroll. Example: with 10 items,
            // position 4 scrolls; with 0 items, nothing happens. A null position goes to
            // scrollToTop.
            val itemCount = recyclerView?.adapter?.itemCount ?: -1
            if (itemCount > 0 && it <= itemCount) {
                recyclerView?.layoutManager?.scrollToPosition(it)
            }
        } ?: scrollToTop()
    }

    fun scrollToTop() {
        // Passes a non-null 0, so this does not loop back into scrollToTop.
        scrollToPosition(0)
    }

    /**
     * Shows the action bar with its back arrow, which leads back toward the parent screen.
     */
    private fun setBackNavigation(parentAlias: String?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
    }

    fun hideActionBar() {
        // Turning off the animation makes the action bar hide at once instead of animating out.
        supportActionBar?.setShowHideAnimationEnabled(false)
        supportActionBar?.hide()
    }

    open fun observeStateFlows() {
        viewModel.progressVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                // While progress is visible, the list is hidden entirely.
                recyclerView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.VISIBLE
            }
        }
        viewModel.refreshingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView?.visibility = View.VISIBLE
            } else {
                // When refreshing ends, the list is made visible even if progressVisibility hid
                // it.
                recyclerView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
            }
        }
    }

    open fun observePaging(familyType: FamilyTypeEnum) {
        // Cancelling first stops a collector from an earlier family type from submitting stale
        // pages.
        pagingJob?.cancel()
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlowOrDefault().collect { pagingData ->
                multiContentScreenAdapter.submitData(lifecycle, pagingData)
            }
        }
    }

    open fun observeUpdatedMultiContentStates() {
        updatedStatesJob?.cancel()
        updatedStatesJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updatedMultiContentUiStates.collect { pagingData ->
                recyclerView?.post {
                    multiContentScreenAdapter.submitData(lifecycle, pagingData)
                }
            }
        }
    }

    fun observeRefresh() {
        viewModel.refreshRequiredLiveData.observe(viewLifecycleOwner) { isRefreshRequired: Boolean ->
            resetScrollDirection()
            when {
                isRefreshRequired -> showLoadingButton()
                else -> hideLoadingButton()
            }
        }
    }

    open fun onException(exception: Exception) {
        composeView?.let {
            it.visibility = View.VISIBLE
            // The composable is set once; later errors only make the ComposeView visible again.
            if (!errorContentSet) {
                it.setContent {
                    libraryRepository.Content {
                        loadingError()
                    }
                }
                errorContentSet = true
            }
        }
        // Empties the list on error, so only the error content is left to show.
        multiContentScreenAdapter.submitList(lifecycle, emptyList())
    }

    /**
     * These getters all read the binding, so they return null before onCreateView and after
     * onDestroyView.
     */
    open val loadingButton: Button?
        get() = binding?.refreshButton

    open val swipeRefreshRecyclerView: RecyclerView?
        get() = binding?.swipeRefreshView?.binding?.recyclerView

    open val swipeRefreshView: SwipeRefreshView?
        get() = binding?.swipeRefreshView

    open val recyclerViewMulti: RecyclerView?
        get() = binding?.recyclerView

    open val composeView: ComposeView?
        get() = binding?.composeView

    open val loadingView: LinearLayout?
        get() = binding?.progressBarLayout?.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val itemView = inflater.inflate(R.layout.fragment_multi_content, container, false)
        binding = RecyclerLoadingBinding.bind(itemView)
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding stops the RecyclerView from keeping
        // adapters tied to the destroyed view's lifecycle owner.
        recyclerView?.adapter = null
        binding = null
        errorContentSet = false
        super.onDestroyView()
    }

    override fun onPause() {
        // Saving here lets the next refresh or insertion restore where the user was.
        viewModel.pauseRefresh()
        saveLayoutState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeRefresh()
        if (viewModel.isPendingRefresh) {
            // The flag is cleared before refresh so that one return from compose navigation
            // triggers exactly one reload.
            viewModel.isPendingRefresh = false
            refresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every item so that sizes and margins that depend on the configuration are
        // recomputed.
        multiContentScreenAdapter.notifyDataSetChanged()
        notifyScrollRestore()
        // refreshing is false unless a subclass overrides it, so by default no reload happens
        // here.
        if (refreshing) {
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateNavigationMode()
        // The navigator must exist before setupRecyclerView hands it to the screen adapter.
        initNavigator()
        setupScrollListener()
        setupSwipeRefresh()
        setupRecyclerView()
        observeAll()
        // The first pass asks for no forced refresh, so shouldRefreshOnFamilyChange decides
        // between loading and reusing cached state.
        applyFamilyType(familyType, false, shouldPersistData)
        setupRetryButton(view, savedInstanceState)
    }


    open fun observeAll() {
        observeStateFlows()
        observeHeaderStates()
        observeErrors()
    }

    private fun updateNavigationMode() {
        // Detail screens show a back arrow; catch-up and search suggestions leave the action bar
        // as it is; every other alias hides it.
        when (alias) {
            MultiContentTypeEnum.CHANNEL_DETAILS.value,
            MultiContentTypeEnum.ARTIST_DETAILS.value,
            MultiContentTypeEnum.ARTIST_ADD_TO_PLAYLIST.value,
            MultiContentTypeEnum.VIDEO_PARENT_DETAILS.value,
            MultiContentTypeEnum.AUDIO_SHOW_DETAILS.value,
            MultiContentTypeEnum.GENRE_DETAILS.value -> {
                setBackNavigation(parentAlias)
            }

            MultiContentTypeEnum.CATCH_UP_CONTENT.value,
            MultiContentTypeEnum.SEARCH_SUGGESTIONS.value -> {
            }

            else -> {
                hideActionBar()
            }
        }
    }

    /**
     * Restores the saved scroll state once the adapter content changes
     */
    private inner class ScrollRestoreObserver : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only the first insertion after a flag restores the state. savedLayoutState is read
            // when the posted block runs, after the inserted items have been queued for layout.
            if (scrollPending) {
                recyclerView?.post {
                    savedLayoutState?.let { state ->
                        recyclerView?.layoutManager?.onRestoreInstanceState(state)
                    }
                }
                scrollPending = false
            }
        }
    }

    companion object

}

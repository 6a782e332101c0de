/*
 * Gives BaseMultiContentFragment the views, view model, header adapter and navigation it needs for
 * a content feed page. onCreateView inflates the layout and binds the loading section and search
 * button into a HomeBinding. The overridden view properties read through that binding, so they are
 * null before onCreateView and after onDestroyView. loadData asks the view model to open the page
 * for the family type resolved from Koin. Each value emitted on pageStateLiveData goes to the
 * header adapter when that adapter is a FeedAdapter. Item clicks, the search button and the error
 * actions navigate through the NavController.
 */
package com.zendevex.clubillico.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerLoadingBinding
import carousel.BaseContentAdapter
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView
import com.videotron.clubillico.R
import org.koin.android.ext.android.getKoin
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import app.multicontent.adapter.FeedAdapter
import layouts.HomeBinding
import app.ui.loaderror.IllicoLoadingError
import app.multicontent2.BaseMultiContentFragment
import profile.navigation.ProfileNavigationActions
import org.koin.core.qualifier.named
import app.update.VersionCheckCallback
import views.ViewLookup
import app.home.HomeViewModel
import app.home3.HomePageViewModel

class HomeFragment : BaseMultiContentFragment(), VersionCheckCallback {

    /**
     * Backed by _familyType so the base class can both read and replace the value.
     */
    override var familyType: FamilyTypeEnum
        get() = _familyType
        set(value) {
            _familyType = value
        }

    /**
     * Resolved from Koin under the named qualifier when the fragment is constructed. Koin's get
     * throws if no matching definition exists.
     */
    private var _familyType: FamilyTypeEnum = getKoin()
        .get(FamilyTypeEnum::class, named("CLUB_ILLICO_FAMILY_TYPE_NAME"), null)

    private var binding: HomeBinding? = null
    /**
     * Fetched from Koin on first access, under a lock. viewModel returns this same instance typed
     * as HomePageViewModel.
     */
    private val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<HomeViewModel>(HomeViewModel::class, null, null)
    }
    override val viewModel: HomePageViewModel
        get() = homeViewModel
    /**
     * This property and those below read through binding, so each is null while no view exists.
     */
    override val composeView: ComposeView?
        get() = binding?.recyclerLoading?.composeView

    override val loadingView: LinearLayout?
        get() = binding?.recyclerLoading?.progressBarLayout?.root

    /**
     * This RecyclerView sits directly under recyclerLoading. swipeRefreshRecyclerView is the one
     * nested inside swipeRefreshView's own binding.
     */
    override val recyclerViewMulti: RecyclerView?
        get() = binding?.recyclerLoading?.recyclerView
    
    /**
     * This is the button that applyContentPadding pads.
     */
    override val loadingButton: Button?
        get() = binding?.recyclerLoading?.refreshButton

    override val swipeRefreshRecyclerView: RecyclerView?
        get() = binding?.recyclerLoading?.swipeRefreshView?.binding?.recyclerView
    
    override val swipeRefreshView: SwipeRefreshView?
        get() = binding?.recyclerLoading?.swipeRefreshView

    /**
     * Error content with two actions. Retry reloads through refresh(), and the download action
     * navigates to the connection destination. noInternet is taken from hasIllicoWithoutAd.
     */
    override val loadingError = @Composable {
        IllicoLoadingError(
            noInternet = homeViewModel.hasIllicoWithoutAd(),
            onRetryClick = { 
                refresh()
            },
            onDownloadClick = {
                val action = ProfileNavigationActions.FACTORY.toConnection()
                findNavController().navigate(action)
            }
        )
    }

    /**
     * Forwards both refresh flags unchanged to openPage, together with the current familyType and
     * the base class's pageType.
     */
    override fun loadData(
        isSwipeRefresh: Boolean,
        isForceRefresh2: Boolean
    ) {
        this.viewModel.openPage(this.familyType, this.pageType, isSwipeRefresh, isForceRefresh2)
    }

    /**
     * Builds a navigation action from the slug, title, owner, media type and parent alias, then
     * navigates to it.
     */
    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    ) {
        val navigationActions = NavigationActions.create(slug, title, owner, mediaType, parentAlias)
        findNavController().navigate(navigationActions)
    }

    /**
     * Updates are dropped while the header adapter is not a FeedAdapter.
     */
    private val contentObserver = Observer<ContentDto?> {
        // it is the emitted ContentDto and may be null; it is passed to setContent as it is.
        multiContentHeaderAdapter.let { adapter ->
            if (adapter is FeedAdapter) {
                adapter.setContent(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        // Error raised when a required child view is absent from the layout
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The multiContent view is bound as a whole through RecyclerLoadingBinding.bind. Each
        // lookup throws a NullPointerException that names the missing ID.
        val recyclerLoadingView = ViewLookup.findChildViewById<View>(R.id.multiContent, rootView)
            ?: throw missingView(rootView, R.id.multiContent)
        val recyclerLoading = RecyclerLoadingBinding.bind(recyclerLoadingView)
        val searchConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.multiContentActionBar, rootView)
            ?: throw missingView(rootView, R.id.multiContentActionBar)
        val titleConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.multiContentCl, rootView)
            ?: throw missingView(rootView, R.id.multiContentCl)
        val searchImageButton = ViewLookup.findChildViewById<ImageButton>(R.id.multiContentSearchButton, rootView)
            ?: throw missingView(rootView, R.id.multiContentSearchButton)

        // The cast needs the layout root to be a ConstraintLayout, or a ClassCastException is
        // thrown.
        binding = HomeBinding(rootView as ConstraintLayout, recyclerLoading, searchImageButton)

        return rootView
    }

    override fun onDestroyView() {
        // Clearing binding releases the view tree; from here on every view property above returns
        // null.
        binding = null
        super.onDestroyView()
    }

    override fun createNavigator(): ItemClickListener {
        // findNavController throws IllegalStateException if the fragment is not hosted by a
        // NavHostFragment.
        val navController = findNavController()
        return ContentClickHandler(context, navController, mediaRepository, AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_CONTENT, contentRepository)
    }

    override fun observeAll() {
        super.observeAll()
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.pageStateLiveData.observe(viewLifecycleOwner, contentObserver)
        observeRefresh()
    }

    override fun onCheckComplete() {
        // Runs when the version check reports completion, and scrolls the feed back to the top.
        scrollToTop()
    }

    /**
     * Creates a FeedAdapter, which is the adapter type that contentObserver forwards page states
     * to.
     */
    override fun createHeaderAdapter(): BaseContentAdapter = FeedAdapter(libraryRepository, navigator)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and depends on binding from onCreateView. Without it,
        // loadingButton is null and no padding is applied.
        applyContentPadding()
        // Starts the view model's state listeners before the page state observer is registered.
        viewModel.listenToStateServices()
        // A search click navigates to the search destination from the profile navigation actions.
        setupSearchButton()
        observePageState()
    }

    /** Hands each page state to the header adapter; a repeated registration is ignored. */
    private fun observePageState() {
        viewModel.pageStateLiveData.observe(viewLifecycleOwner, contentObserver)
    }

    private fun setupSearchButton() {
        binding?.searchButton?.setOnClickListener {
            val action = ProfileNavigationActions.FACTORY.toSearch()
            findNavController().navigate(action)
        }
    }

    /**
     * Applies large_spacing left and right and small_spacing top and bottom to the retry button.
     * getDimensionPixelSize converts each dimension to whole pixels. Nothing is applied when the
     * button is null.
     */
    private fun applyContentPadding() {
        loadingButton?.let {
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.large_spacing)
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.small_spacing)
            it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    companion object {
        /**
         * Sends a ContentDto through the same observer from outside the fragment, so the
         * FeedAdapter check still applies. It calls onChanged directly, without any lifecycle
         * owner.
         */
        @JvmStatic fun onContentObserved(fragment: HomeFragment, content: ContentDto?) = fragment.contentObserver.onChanged(content)
    }
}

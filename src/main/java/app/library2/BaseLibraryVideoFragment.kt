/*
 * Shows a library screen's "resume playing" carousel and library list, and hides or fills them
 * from observers on a shared library view model. Subclasses supply the views through abstract
 * getters, and each getter may return null, so any view that is missing is simply skipped.
 * onViewCreated builds the carousel adapter before it starts the observers, because the state
 * observer writes into that adapter, and then asks the view model to load the section. A non-NONE
 * overlay mode draws a Compose overlay whose callbacks navigate away and set a flag, so onResume
 * reloads the section.
 */
package app.library2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.toolbox.bindLoadingView
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import com.sydarix.qub.toolbox.showEventError as showErrorMessage
import navigation.dispatch.ContentClickHandler
import app.multicontent.MultiContentAdapter
import player.PlayerSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.LinearRootBinding
import multicontent.compose.CarouselOverlay as RequestResumePlayingUi
import multicontent.compose.CarouselOverlayClickListener as ResumePlayingNavigatorContract
import multicontent.compose.PageSource as ResumePlayingViewModel
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import app.uistate.AbstractUiState as UiStateBase

abstract class BaseLibraryVideoFragment : LibraryBaseFragment() {

    abstract fun getLibraryRecyclerView(): RecyclerView?

    abstract fun getPlaceholderTextView(): TextView?

    abstract fun getResumeTextView(): TextView?

    abstract fun getResumeRecyclerView(): RecyclerView?

    abstract fun getResumeBinding(): LinearRootBinding?

    open fun getOverlayContainer(): ViewGroup? = null

    abstract fun getOverlayComposeView(): ComposeView?

    fun hideErrorState() {
        getPlaceholderTextView()?.visibility = View.GONE
        getLibraryRecyclerView()?.visibility = View.GONE
        getResumeBinding()?.root?.visibility = View.GONE
    }

    /**
     * Hides the resume section: its title, its list and the binding root.
     */
    private fun hideAllViews() {
        getResumeTextView()?.visibility = View.GONE
        getResumeRecyclerView()?.visibility = View.GONE
        getResumeBinding()?.root?.visibility = View.GONE
    }

    /**
     * Shows only the title and the list. The binding root that hideAllViews hid is not made
     * visible here.
     */
    private fun showAllViews() {
        getResumeTextView()?.visibility = View.VISIBLE
        getResumeRecyclerView()?.visibility = View.VISIBLE
    }

    private val mediaRepository: PlayerSharedViewModel by inject()

    private val viewModel: BaseLibraryViewModel by viewModel()

    override fun getLibraryViewModel() = viewModel

    private val resumePlayingViewModel: ResumePlayingViewModel by inject()

    /**
     * Built on first use, which is getCallbacks inside setupAdapter. By then the fragment is
     * attached, so activity and findNavController can be read.
     */
    private val resumePresenter: StepNavigator by lazy {
        StepNavigator(
            activity,
            mediaRepository,
            findNavController()
        )
    }

    override fun getCallbacks(): StepNavigator = resumePresenter

    private val navigator = ResumePlayingNavigator()

    /**
     * Assigned in setupAdapter. The resumePlayingState observer calls submitItems on it, so
     * setupAdapter has to run before observeLoadState.
     */
    private lateinit var resumePlayingAdapter: MultiContentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the resume root to the loading state only before the first load. observeLoadState
        // binds it again below either way.
        if (!getLibraryViewModel().isLoaded) {
            getResumeBinding()?.root?.let { root ->
                bindLoadingView(viewLifecycleOwner, getLibraryViewModel(), root)
            }
        }
        setupAdapter()
        showAllViews()
        observeLoadState()
        observeUiState()
        // Runs on every view creation, so recreating the view reloads the carousel.
        getLibraryViewModel().loadResumePlaying()
    }

    override fun onResume() {
        super.onResume()
        // Set when the resume overlay navigated away, so the section is reloaded on return
        if (getLibraryViewModel().refreshOnResume) {
            // The flag is cleared before loading, so one return from the overlay causes exactly
            // one reload.
            getLibraryViewModel().refreshOnResume = false
            getLibraryViewModel().loadResumePlaying()
        }
    }

    override fun setupContent() {
        getLibraryRecyclerView()?.let {
            // Hands the library list to the base class setup. Nothing is set up when the subclass
            // has no list.
            super.setupRecyclerView(it)
        }
    }

    private fun setupAdapter() {
        getResumeRecyclerView()?.setHasFixedSize(true)
        val contentClickHandler = ContentClickHandler(
            this@BaseLibraryVideoFragment.context,
            this@BaseLibraryVideoFragment.findNavController(),
            mediaRepository,
            TrackingSourceType.SOURCE_TYPE_LIBRARY,
        )
        resumePlayingAdapter = MultiContentAdapter(
            navigator = contentClickHandler,
            lifecycleOwner = viewLifecycleOwner,
            onMultiContentClickListener = getCallbacks(),
            moreMenuItemClickListener = selectionListener,
            clock = getLibraryViewModel().clock,
            resolutionDelay = getLibraryViewModel().timestamp,
            themeProvider = libraryRepository,
        )
        getResumeRecyclerView()?.adapter = resumePlayingAdapter
    }

    /**
     * Subclasses that override this must call super, or the carousel never receives items or
     * errors.
     */
    open fun observeLoadState() {
        getResumeBinding()?.root?.let { root ->
            bindLoadingView(viewLifecycleOwner, getLibraryViewModel(), root)
        }
        getLibraryViewModel().resumeError.observe(viewLifecycleOwner) { errorState ->
            showErrorMessage(context, errorState)
            // On a resume error, the message is shown and the whole resume section is hidden.
            hideAllViews()
        }
        // A null state hides the section. Otherwise the items are replaced, the title is set, the
        // views are shown and the overlay mode is applied, in that order.
        getLibraryViewModel().resumePlayingState.observe(viewLifecycleOwner) { uiState: UiStateBase.CarouselUiState? ->
            if (uiState == null) hideAllViews()
            else {
                resumePlayingAdapter.submitItems(uiState.items)
                getResumeTextView()?.text = uiState.title
                showAllViews()
                applyOverlayMode(uiState.containerOverlayMode)
            }
        }
        getLibraryViewModel().contentError.observe(
            viewLifecycleOwner
        ) { errorState ->
            showErrorMessage(context, errorState)
            hideErrorState()
        }
    }

    private fun observeUiState() {
        getLibraryViewModel().hideResumeSection.observe(viewLifecycleOwner) { hideContent ->
            if (hideContent) hideAllViews() else showAllViews()
        }
        // Toggles the optional overlay container. The default getter returns null, so this does
        // nothing unless a subclass overrides it.
        getLibraryViewModel().overlayVisible.observe(viewLifecycleOwner) { isOverlayEnabled ->
            getOverlayContainer()?.visibility = if (isOverlayEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * NONE hides the Compose view. Any other mode shows it and makes it clickable and focusable,
     * so it takes taps and focus itself.
     */
    private fun applyOverlayMode(mode: ContainerOverlayMode) {
        if (mode == ContainerOverlayMode.NONE) {
            getOverlayComposeView()?.visibility = View.GONE
        } else {
            getOverlayComposeView()?.apply {
                visibility = View.VISIBLE
                isClickable = true
                isFocusable = true
                // setContent replaces the previous composition, so each new state redraws the
                // overlay once.
                setContent {
                    libraryRepository.Content {
                        // The first argument is false only for NOT_CONNECTED and true for every
                        // other non-NONE mode.
                        RequestResumePlayingUi(mode != ContainerOverlayMode.NOT_CONNECTED, navigator)
                    }
                }
            }
        }
    }

    /**
     * Both callbacks set refreshOnResume before navigating, so onResume reloads the carousel when
     * the user comes back.
     */
    inner class ResumePlayingNavigator : ResumePlayingNavigatorContract {
        override fun onNavigateToDefault() {
            getLibraryViewModel().refreshOnResume = true
            val navEvent =
                resumePlayingViewModel.defaultConfig()
            findNavController().navigate(navEvent)
        }

        override fun onNavigateToContent() {
            getLibraryViewModel().refreshOnResume = true
            // Navigates only when a config matches resumeItem. If none does, nothing happens, but
            // refreshOnResume stays set.
            resumePlayingViewModel.findConfigBySlug(
                getLibraryViewModel().resumeItem
            )?.let { navEvent ->
                findNavController().navigate(navEvent)
            }
        }
    }

}

/** Shows [items] in place of the adapter's current ones. */
private fun MultiContentAdapter.submitItems(items: List<ItemUiState>) {
    this.items = items
    // Every row is redrawn, because the list is swapped without any diffing.
    notifyDataSetChanged()
}

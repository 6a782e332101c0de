package com.zendevex.clubillico.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.toolbox.PageNavDirections
import com.videotron.clubillico.R
import moremenu.BaseContentMoreMenuFragment
import databinding.ActionBarBinding
import databinding.MyDownloadsBinding
import downloads.DownloadsViewModel
import downloads.MyDownloadsScreen
import app.navigation.StepNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel
import profile.navigation.ProfileNavigationActions

/**
 * Downloads screen.
 * Wires:
 * - Top bar (back button, "Know More" icon, and title),
 * - Compose content rendering [MyDownloadsScreen].
 */
class MyDownloadsFragment : BaseContentMoreMenuFragment() {

    /**
     * Back button click handler.
     * Calls [navigateUp].
     */
    private val backClickListener = View.OnClickListener { navigateUp(it) }

    /**
     * Cached binding to the inflated layout.
     * Lifecycle: Set in [onCreateView] and cleared in [onDestroyView].
     */
    private var binding: MyDownloadsBinding? = null

    /**
     * Lazily injected [PlayerSharedViewModel], handed to the [StepNavigator].
     */
    private val downloadManagerDelegate = inject<PlayerSharedViewModel>()

    /**
     * Navigator handed to [MyDownloadsScreen].
     */
    private val controllerDelegate = lazy {
        // Built once, on first read of controller. The activity and NavController captured then
        // are kept for the fragment's lifetime, even if the view is recreated.
        StepNavigator(activity, downloadManager, findNavController())
    }

    /**
     * Lazy holder of the [DownloadsViewModel], created through Koin.
     */
    private val viewModelDelegate = viewModel<DownloadsViewModel>()

    /**
     * Access to the downloads view model.
     */
    private val viewModel: DownloadsViewModel
        get() = viewModelDelegate.value

    /**
     * Inflates the fragment view, resolves and caches required view references.
     *
     * @param inflater LayoutInflater used to inflate views.
     * @param container Optional parent view.
     * @param savedInstanceState Previous state if any.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_my_downloads, container, false)
        val fragmentMyDownloadsActionBar: View? = view.findViewById(R.id.fragmentMyDownloadsActionBar)
        if (fragmentMyDownloadsActionBar != null) {
            // The action bar view must exist before it is bound, hence the lookup order.
            val actionBarBinding = ActionBarBinding.bind(fragmentMyDownloadsActionBar)
            val fragmentMyDownloadsComposeView: ComposeView? = view.findViewById(R.id.fragmentMyDownloadsComposeView)
            if (fragmentMyDownloadsComposeView != null) {
                // The root view must be a ConstraintLayout, or this cast throws.
                binding = MyDownloadsBinding(view as ConstraintLayout, actionBarBinding, fragmentMyDownloadsComposeView)
                return view
            }
            // Reached only when the action bar exists but the Compose view does not. A missing
            // action bar is reported first.
            val fragmentMyDownloadsComposeView1 = R.id.fragmentMyDownloadsComposeView
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(fragmentMyDownloadsComposeView1)))
        }
        val fragmentMyDownloadsActionBar1 = R.id.fragmentMyDownloadsActionBar
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(fragmentMyDownloadsActionBar1)))
    }

    /**
     * Clears binding.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Sets up the action bar and content view once the fragment's root view exists.
     *
     * @param view The root view returned from [onCreateView].
     * @param savedInstanceState Previous state if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the binding the two calls below rely on is already set.
        super.onViewCreated(view, savedInstanceState)
        bindActionBar()
        initScreenUi()
    }

    /**
     * Wires the top app bar:
     * - "Know More" button,
     * - Title text,
     * - Back button.
     */
    private fun bindActionBar() {
        binding?.actionBar?.knowMoreButton?.isVisible = true
        // This icon opens the same page as the Compose content's Know More action,
        // viewModel.knowMorePage.
        binding?.actionBar?.knowMoreButton?.setOnClickListener(::onKnowMoreClick)
        binding?.actionBar?.titleView?.setText(R.string.my_downloads)
        binding?.actionBar?.backButton?.setOnClickListener(backClickListener)
    }

    /**
     * Click handler of the action bar's "Know More" icon.
     *
     * @param view Clicked view.
     */
    private fun onKnowMoreClick(view: View) {
        onKnowMoreButtonClick()
    }

    /**
     * Sets the Compose content, rendering [MyDownloadsScreen] inside the theme slot's content.
     */
    private fun initScreenUi() {
        // Does nothing if the binding is null.
        binding?.composeView?.setContent {
            libraryRepository.Content {
                // The first composition reads controller, which creates the StepNavigator.
                MyDownloadsScreen(
                    viewModel = viewModel,
                    onKnowMoreButtonClickListener = ::onKnowMoreButtonClick,
                    onBrowseButtonClickListener = ::onBrowseButtonClick,
                    onMultiContentClickListener = controller,
                    menuItemClickListener = selectionListener,
                    onExpiredContentClick = viewModel::onExpiredContentClick
                )
            }
        }
    }

    /**
     * Opens the page given by the view model's [DownloadsViewModel.knowMorePage].
     */
    private fun onKnowMoreButtonClick() {
        // knowMorePage is read at click time, not when the screen is set up.
        val actionToKnowMore = PageNavDirections.actionToPage(viewModel.knowMorePage)
        findNavController().navigate(actionToKnowMore)
    }

    /**
     * Navigates up through this fragment's NavController.
     *
     * @param view Clicked view (unused).
     */
    private fun navigateUp(view: View) {
        // If there is no destination to go up to, navigateUp returns false and this fragment stays
        // shown.
        findNavController().navigateUp()
    }

    /**
     * Navigator handed to [MyDownloadsScreen].
     *
     * @return The [StepNavigator].
     */
    private val controller: StepNavigator
        get() = controllerDelegate.value

    /**
     * Getter for [downloadManagerDelegate].
     *
     * @return The injected [PlayerSharedViewModel].
     */
    private val downloadManager: PlayerSharedViewModel
        get() = downloadManagerDelegate.value

    /**
     * Navigates to the home screen, where content can be browsed.
     */
    private fun onBrowseButtonClick() {
        findNavController().navigate(ProfileNavigationActions.navigateHome())
    }
}

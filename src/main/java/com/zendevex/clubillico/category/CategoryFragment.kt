/*
 * Inflates the category layout and binds its child views by hand, then sets up the toolbar, the
 * list adapter and the Compose error screen. It follows the view model's state by switching the
 * view animator: child 0 for loading, child 1 for the list and child 2 for the error screen. The
 * binding lives only between onCreateView and onDestroyView. Every helper reaches views through
 * nullable safe calls, so a call made while there is no view does nothing. Clicking an item opens
 * either a page-theme destination or a plain page destination, depending on its content.
 */
package com.zendevex.clubillico.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.theme.SlotContent
import app.update.VersionCheckCallback
import app.player.carousel.CategoryAdapter
import com.sydarix.qub.common.media.dto.PageDto
import pages.PageThemeChecker
import app.ui.loaderror.IllicoLoadingError
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.PageNavDirections
import com.sydarix.qub.toolbox.PageThemeNavDirections
import com.zendevex.clubillico.category.CategoryUiState.Success
import databinding.FragmentCategoryBinding
import databinding.PageIndicator
import org.koin.android.ext.android.get
import profile.navigation.ProfileNavigationActions
import util.ViewBindingUtils
import com.videotron.clubillico.R
import kotlin.LazyThreadSafetyMode

/**
 * Screen listing the category menu items and opening the selected one.
 */
class CategoryFragment : Fragment(), VersionCheckCallback {

    /**
     * Set only once every required child view has been found, and cleared in onDestroyView.
     */
    private var _binding: FragmentCategoryBinding? = null

    /**
     * Resolved from Koin on first access and then kept for the life of the fragment.
     */
    private val categoryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CategoryViewModel>() }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SlotContent>() }

    /**
     * Navigates to the home destination rather than popping the back stack.
     */
    private val backClickListener = View.OnClickListener {
        findNavController().navigate(ProfileNavigationActions.FACTORY.navigateHome())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // Id of the child view currently looked up, reported if it is missing
        var missingId = R.id.sectionActionBar
        // Each successful lookup moves missingId to the next id, so the exception names the first
        // view that was absent. For example, if sectionRecyclerView is missing, missingId still
        // holds that id when the throw runs.
        val actionBarView = ViewBindingUtils.findChildViewById(R.id.sectionActionBar, view)
        if (actionBarView != null) {
            val sectionActionBar = PageIndicator.bind(actionBarView)
            missingId = R.id.sectionLoading
            // The progress bar is only checked for presence and is not kept in the binding.
            if ((ViewBindingUtils.findChildViewById(R.id.sectionLoading, view) as ProgressBar?) != null) {
                missingId = R.id.sectionLoadingErrorComposeView
                val composeView =
                    ViewBindingUtils.findChildViewById(R.id.sectionLoadingErrorComposeView, view) as ComposeView?
                if (composeView != null) {
                    missingId = R.id.sectionRecyclerView
                    val recyclerView =
                        ViewBindingUtils.findChildViewById(R.id.sectionRecyclerView, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.sectionViewAnimator
                        val viewAnimator =
                            ViewBindingUtils.findChildViewById(R.id.sectionViewAnimator, view) as ViewAnimator?
                        if (viewAnimator != null) {
                            _binding = FragmentCategoryBinding(
                                view as ConstraintLayout,
                                sectionActionBar,
                                composeView,
                                recyclerView,
                                viewAnimator
                            )
                            // These helpers run after _binding is assigned, because each one reads
                            // its views through _binding.
                            initToolbar()
                            initRecyclerView()
                            iniErrorScreen()
                            return _binding?.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        // Drops the view references, since the fragment can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. LiveData
        // delivers the current state to the new observer straight away.
        observeUiState()
    }

    override fun onCheckComplete() {
        // Returns the list to its first item when the version check completes, and does nothing if
        // there is no view.
        _binding?.sectionRecyclerView?.scrollToPosition(0)
    }

    private fun iniErrorScreen() {
        // A retry calls loadContent, which posts Loading first and so switches the animator back
        // to child 0.
        _binding?.sectionLoadingErrorComposeView?.setContent {
            sharedViewModel.Content {
                IllicoLoadingError(
                    noInternet = categoryViewModel.hasIllicoPermission(),
                    onRetryClick = { categoryViewModel.loadContent() },
                    onDownloadClick = { findNavController().navigate(ProfileNavigationActions.FACTORY.toConnection()) }
                )
            }
        }
    }

    private fun initToolbar() {
        _binding?.sectionActionBar?.title?.setText(R.string.title_category)
        _binding?.sectionActionBar?.backButton?.setOnClickListener(backClickListener)
    }

    private fun initRecyclerView() {
        val itemClickListener = { data: MultiContentData -> openMenuItem(data) }
        _binding?.sectionRecyclerView?.adapter = CategoryAdapter(itemClickListener)
    }

    private fun openMenuItem(data: MultiContentData) {
        // Only PageDto content is passed to PageThemeChecker. A PageDto it accepts opens the
        // page-theme destination, while any other content type opens the plain page destination.
        // Both receive the slug, the title and "CATEGORY".
        val direction = if ((data.contentDto as? PageDto)?.let { PageThemeChecker.isPageTheme(it) } == true) {
            PageThemeNavDirections.actionToPageTheme(data.slug, data.title, "CATEGORY")
        } else {
            PageNavDirections.actionToPage(data.slug, data.title, "CATEGORY")
        }
        findNavController().navigate(direction)
    }

    private fun observeUiState() {
        // Idle has no branch effect, so the animator keeps whatever child it already shows.
        categoryViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is CategoryUiState.Loading -> showLoading()
                is Success -> onSuccessState(uiState)
                is CategoryUiState.Error -> showError()
                is CategoryUiState.Idle -> Unit
            }
        }
    }

    private fun onSuccessState(uiState: Success) {
        // The cast depends on initRecyclerView having installed a CategoryAdapter before any state
        // arrives.
        _binding?.sectionRecyclerView?.let { recyclerView ->
            (recyclerView.adapter as CategoryAdapter).submitList(uiState.menuItems)
        }
        // The list is submitted before its child is shown.
        _binding?.sectionViewAnimator?.displayedChild = 1
    }

    private fun showError() {
        _binding?.sectionViewAnimator?.displayedChild = 2
    }

    private fun showLoading() {
        _binding?.sectionViewAnimator?.displayedChild = 0
    }

    companion object
}

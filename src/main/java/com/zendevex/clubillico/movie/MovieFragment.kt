/*
 * Shows the films page on top of a multi-content base fragment. The view binding set in
 * onCreateView supplies the base class with its recycler, loading, error and swipe-refresh views
 * through overridden getters. Loading goes to an injected FilmsPageViewModel. The binding is
 * cleared in onDestroyView, so every view getter returns null outside the view's lifetime. Item
 * clicks go through a ContentClickHandler, and the other actions navigate with the nav controller.
 */
package com.zendevex.clubillico.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView
import com.videotron.clubillico.R
import databinding.MovieBinding
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import films.FilmsPageViewModel
import app.ui.loaderror.IllicoLoadingError
import app.multicontent2.BaseMultiContentFragment
import profile.navigation.ProfileNavigationActions
import org.koin.android.ext.android.inject
import app.update.VersionCheckCallback

class MovieFragment : BaseMultiContentFragment(), VersionCheckCallback {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * a call outside that span does nothing.
     */
    private var movieBinding: MovieBinding? = null
    /**
     * Backing store for familyType; it starts as CLUB_ILLICO and is changed only by the familyType
     * setter.
     */
    private var currentFamilyType: FamilyTypeEnum = FamilyTypeEnum.CLUB_ILLICO

    /**
     * The toolbar back button opens the connection screen instead of popping the back stack.
     */
    private val clickListener = View.OnClickListener {
        findNavController().navigate(ProfileNavigationActions.FACTORY.toConnection())
    }

    /**
     * Reads the permission from the view model on each composition; retry reloads through
     * refresh.
     */
    private val content: @Composable () -> Unit = {
        IllicoLoadingError(
            noInternet = viewModel.hasIllicoWithoutAdPermission(),
            onRetryClick = { refresh() },
            onDownloadClick = {
                findNavController().navigate(
                    ProfileNavigationActions.FACTORY.toProfile()
                )
            }
        )
    }

    /**
     * Needs the binding from onCreateView; called earlier, the safe calls make it a no-op.
     */
    private fun setupToolbar() {
        movieBinding?.toolbar?.title?.setText(R.string.title_movie)
        movieBinding?.toolbar?.backButton?.setOnClickListener(clickListener)
    }

    /**
     * Each call builds a new handler from the current context and nav controller, tagging clicks
     * with the content source type.
     */
    override fun createNavigator(): ItemClickListener {
        return ContentClickHandler(
            context,
            findNavController(),
            mediaRepository,
            TrackingSourceType.SOURCE_TYPE_CONTENT,
            contentRepository
        )
    }

    override val loadingError: @Composable () -> Unit
        get() = content

    override val composeView: ComposeView?
        get() = movieBinding?.recyclerLoading?.composeView

    override val loadingView: LinearLayout?
        get() = movieBinding?.recyclerLoading?.progressBarLayout?.root

    override val recyclerViewMulti: RecyclerView?
        get() = movieBinding?.recyclerLoading?.recyclerView

    override val loadingButton: Button?
        get() = movieBinding?.recyclerLoading?.refreshButton

    override val swipeRefreshRecyclerView: RecyclerView?
        get() = movieBinding?.recyclerLoading?.swipeRefreshView?.binding?.recyclerView

    /**
     * Koin resolves this lazily on first access; viewModel exposes it under the base class's
     * property.
     */
    private val filmsViewModel: FilmsPageViewModel by inject()
    override val viewModel: FilmsPageViewModel
        get() = filmsViewModel

    override val swipeRefreshView: SwipeRefreshView?
        get() = movieBinding?.recyclerLoading?.swipeRefreshView


    /**
     * Both flags are passed unchanged to the view model's reloadPage.
     */
    override fun loadData(shouldScrollUp: Boolean, forceRefresh: Boolean) {
        viewModel.reloadPage(shouldScrollUp, forceRefresh)
    }

    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    ) {
        // contentAlias is not used here; parentAlias is passed last to the directions factory.
        val directions = NavigationActions.create(slug, title, owner, mediaType, parentAlias)
        findNavController().navigate(directions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        movieBinding = MovieBinding.inflate(inflater, container)
        return movieBinding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        movieBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, after the base setup in super.onViewCreated.
        viewModel.initialize()
        setupToolbar()
    }

    override fun onCheckComplete() {
        // When the version check finishes, the list returns to its top.
        scrollToTop()
    }

    override fun observeAll() {
        super.observeAll()
        // Adds refresh observation after the observers that the base class registers.
        observeRefresh()
    }

    /**
     * Kept in the fragment rather than the view model, so a new fragment instance starts again at
     * CLUB_ILLICO.
     */
    override var familyType: FamilyTypeEnum
        get() = currentFamilyType
        set(value) {
            currentFamilyType = value
        }
}

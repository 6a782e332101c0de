/*
 * Shows a multi-content page in a fragment. The view accessors that BaseMultiContentFragment needs
 * are read through a nullable view binding, loading is delegated to a Koin-injected ShowViewModel,
 * and clicks navigate with the fragment's NavController. The binding exists only between
 * onCreateView and onDestroyView, so every view getter yields null outside that window. After the
 * view is created, the view model is started and the toolbar is bound. A finished version check
 * scrolls the list back to the top.
 */
package com.zendevex.clubillico.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.videotron.clubillico.R
import databinding.ShowBinding
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import app.ui.loaderror.IllicoLoadingError as LoadingError
import app.multicontent2.BaseMultiContentFragment
import org.koin.android.ext.android.inject
import profile.navigation.ProfileNavigationActions
import showviewmodel.ShowViewModel
import app.update.VersionCheckCallback

class ShowFragment : BaseMultiContentFragment(), VersionCheckCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no view is referenced once the
     * fragment's view is gone.
     */
    private var binding: ShowBinding? = null

    override val viewModel: ShowViewModel by inject()

    /**
     * Each view property is a getter rather than a stored value, so it re-reads the current
     * binding and follows a recreated view.
     */
    override val recyclerViewMulti get() = binding?.loading?.recyclerView

    override val swipeRefreshView get() = binding?.loading?.swipeRefreshView

    override val loadingView get() = binding?.loading?.progressBarLayout?.root

    override val composeView get() = binding?.loading?.composeView

    override var familyType: FamilyTypeEnum = FamilyTypeEnum.CLUB_ILLICO

    override val loadingButton: Button?
        get() = binding?.loading?.refreshButton

    /**
     * This is the list inside the swipe-refresh view's own binding, distinct from
     * recyclerViewMulti above.
     */
    override val swipeRefreshRecyclerView: RecyclerView?
        get() = binding?.loading?.swipeRefreshView?.binding?.recyclerView

    /**
     * Item clicks go through a handler built from this fragment's context, NavController and
     * repositories, tagged with the content tracking source.
     */
    override fun createNavigator(): ItemClickListener =
        ContentClickHandler(
            context,
            findNavController(),
            mediaRepository,
            TrackingSourceType.SOURCE_TYPE_CONTENT,
            contentRepository
        )

    /**
     * The toolbar back button navigates to the connection destination instead of popping the back
     * stack.
     */
    private val onBackClickListener: View.OnClickListener =
        View.OnClickListener { findNavController().navigate(ProfileNavigationActions.FACTORY.toConnection()) }

    /**
     * Composable error content that reads the view model's loadingErrorState when it is composed.
     */
    override val loadingError: @Composable () -> Unit = {
        LoadingError(
            viewModel.loadingErrorState(),
            { refresh() },
            {
                // Secondary action of the error screen. The first action retries with
                // refresh().
                findNavController().navigate(ProfileNavigationActions.FACTORY.toProfile())
            }
        )
    }

    /**
     * Both flags pass straight through to the view model; the fragment adds no loading logic of
     * its own.
     */
    override fun loadData(forceReload: Boolean, showLoader: Boolean) {
        viewModel.fetch(forceReload, showLoader)
    }

    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    ) {
        findNavController().navigate(
            NavigationActions.create(slug, title, owner, mediaType, parentAlias)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShowBinding.inflate(inflater, container)
        return binding?.root
    }

    /**
     * The binding is dropped before the base teardown, so any getter reached during
     * super.onDestroyView already returns null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started on every view creation, before the toolbar is wired.
        viewModel.start()
        bindToolbar()
    }

    override fun observeAll() {
        // Keeps the base observers and adds refresh observation on top.
        super.observeAll()

        observeRefresh()
    }

    /**
     * With a null binding or page indicator, the nullable casts and safe calls skip the setup
     * instead of throwing.
     */
    private fun bindToolbar() {
        (binding?.pageIndicator?.title as TextView?)?.setText(R.string.title_show)
        (binding?.pageIndicator?.back as ImageButton?)?.setOnClickListener(onBackClickListener)
    }

    /**
     * Runs when the version check completes and delegates to scrollToTop.
     */
    override fun onCheckComplete() {
        scrollToTop()
    }
}

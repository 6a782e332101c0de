/*
 * Shows the latest-videos page by supplying its views, view model and click handling to
 * BaseMultiContentFragment. onCreateView inflates the layout, finds the multi-content container
 * and the title text view, and wraps them in a ConstraintHolderBinding. Each overridden view
 * getter reads through that binding, so they return null before onCreateView and after
 * onDestroyView. Loading and refresh decisions go to HomePageViewModel with a fixed family type
 * and page type. List clicks go through a ContentClickHandler or a direct navigation action.
 */
package com.sydarix.qub.toolbox.catchUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintHolderBinding
import app.ui.binding.RecyclerLoadingBinding
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.hiddenToVisibility
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView
import com.videotron.clubillico.R
import app.home3.HomePageViewModel
import app.multicontent2.BaseMultiContentFragment
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.tracking.AnalyticsTracker
import app.update.VersionCheckCallback
import util.ViewBindingUtils

// Fragment listing the catch-up (latest videos) content.
class CatchUpFragment : BaseMultiContentFragment(), VersionCheckCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; every view getter below reads through
     * it.
     */
    private var binding: ConstraintHolderBinding? = null
    private val homePageViewModel by viewModel<HomePageViewModel>()
    private val analyticsService by inject<AnalyticsTracker>(named("ANALYTICS_EVENT_SERVICE"))

    /**
     * Backed by contentType, so a value set here is what later reads return.
     */
    override var alias: String?
        get() = contentType
        set(value) {
            contentType = value
        }
    override var familyType: FamilyTypeEnum = FamilyTypeEnum.TVAPLUS
    override val composeView
        get() = binding?.recyclerLoading?.composeView
    override val loadingView
        get() = binding?.recyclerLoading?.progressBarLayout?.root
    override val recyclerViewMulti: RecyclerView?
        get() = binding?.recyclerLoading?.recyclerView
    override val loadingButton: Button?
        get() = binding?.recyclerLoading?.refreshButton
    override val viewModel: HomePageViewModel
        get() = homePageViewModel
    override val pageType: PageTypeEnum
        get() = PageTypeEnum.LATEST_VIDEOS
    override val swipeRefreshRecyclerView: RecyclerView?
        get() = binding?.recyclerLoading?.swipeRefreshView?.binding?.recyclerView
    override val swipeRefreshView: SwipeRefreshView?
        get() = binding?.recyclerLoading?.swipeRefreshView

    /**
     * Starts as the catch-up content type value until alias is set.
     */
    private var contentType: String? = MultiContentTypeEnum.CATCH_UP_CONTENT.value

    private fun updateViewVisibility() {
        // With no action bar this returns early and leaves the validation text view's visibility
        // as it was; otherwise that visibility follows the action bar's hidden state.
        val actionBar = supportActionBar ?: return
        binding?.validationTextView?.visibility = actionBar.hiddenToVisibility()
    }

    override fun loadData(shouldRefresh: Boolean, shouldPersist: Boolean) {
        // Always passes TVAPLUS, unless familyType was reassigned, and LATEST_VIDEOS; the two
        // flags are forwarded unchanged.
        viewModel.openPage(familyType, pageType, shouldRefresh, shouldPersist)
    }

    override fun shouldRefreshOnFamilyChange(
        familyType: FamilyTypeEnum,
        shouldRefreshData: Boolean,
        shouldPersistData: Boolean
    ): Boolean {
        // The familyType argument is ignored; only the two flags reach the view model.
        return viewModel.shouldRefresh(shouldRefreshData, shouldPersistData)
    }

    override fun createNavigator(): ItemClickListener {
        // Clicks handled here are tagged with the replay source type for analytics;
        // findNavController throws if the fragment is not hosted in a navigation graph.
        return ContentClickHandler(
            context,
            findNavController(),
            mediaRepository,
            AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_REPLAY
        )
    }

    override fun onMultiContentClick(
        contentAlias: String, parentAlias: String, slug: String,
        title: String, owner: String, mediaType: String
    ) {
        // contentAlias is not used; the action is built from the other fields, with parentAlias
        // last.
        val action = NavigationActions.create(
            slug,
            title,
            owner,
            mediaType,
            parentAlias
        )

        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both multiContent and titleTextView must exist in this layout, or a NullPointerException
        // naming the missing resource is thrown. The root is cast to ConstraintLayout, so the
        // layout root must be one.
        val rootView = inflater.inflate(R.layout.fragment_catch_up, container, false)
        val viewId = R.id.multiContent
        return ViewBindingUtils.findChildViewById(viewId, rootView)?.run {
            val recyclerLoadingBinding = RecyclerLoadingBinding.bind(this)
            val titleTextView =
                ViewBindingUtils.findChildViewById(R.id.titleTextView, rootView) as TextView?
            if (titleTextView != null) {
                binding = ConstraintHolderBinding(rootView as ConstraintLayout,
                    recyclerLoadingBinding, titleTextView)
                rootView
            } else {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.titleTextView)}")
            }
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
    }

    override fun onDestroyView() {
        // Cleared before the base teardown so the binding no longer holds the destroyed views, and
        // the view getters return null from here on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding needed by updateViewVisibility is already set.
        setToolbarTitle(getString(R.string.catch_up))
        updateViewVisibility()
    }

    override fun onCheckComplete() {
        // After the version check finishes, the list returns to its first item.
        scrollToTop()
    }
}

/*
 * Shows a feed screen on top of HeaderContentFragment, keyed by the slug and title navigation
 * arguments. onViewCreated prepares the header and calls initFeed before the base setup runs.
 * observeAll then subscribes feedObserver, so each FeedDto from the view model goes through
 * updateFeed. updateFeed toggles the follow button, picks a header title and hands the dto to
 * FeedAdapter. The header adapter gets clickListener, which opens a region picker whose selection
 * triggers refresh().
 */
package com.sydarix.qub.toolbox.feed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.FeedSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import com.sydarix.qub.toolbox.page.PageFragmentArgs
import app.feed.FeedViewModel
import app.library2.LibraryButtonConfiguration
import app.userregion.UserRegionSelectListener
import app.userregion.UserRegionDialogFragment
import app.multicontent2.HeaderContentFragment
import carousel.BaseContentAdapter
import feed.FeedAdapter
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import ui.ext.dismissSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedFragment : HeaderContentFragment() {

    /**
     * Backs alias; it starts as the FEED_DETAILS value and the setter may replace it with null.
     */
    private var contentType: String? = MultiContentTypeEnum.FEED_DETAILS.value


    override var alias: String?
        get() = contentType
        set(value) {
            contentType = value
        }

    /**
     * Returns the title argument, or an empty string when the fragment has no arguments bundle.
     */
    private fun getArgTitle(): String {
        return this.arguments?.let {
            FeedFragmentArgs.fromBundle(it).title
        } ?: ""
    }

    override var familyType: FamilyTypeEnum = FamilyTypeEnum.INFO

    /**
     * Loads the feed for the slug argument, passing refresh and fromCache through to the view
     * model unchanged.
     */
    override fun loadData(refresh: Boolean, fromCache: Boolean) {
        viewModel.loadFeed(getArgAlias(), refresh, fromCache)
    }

    private fun getArgAlias(): String {
        return this.arguments?.let {
            FeedFragmentArgs.fromBundle(it).slug
        } ?: ""
    }

    override fun onMultiContentClick(contentAlias: String, parentAlias: String, slug: String, title: String, owner: String, mediaType: String) {
        val direction = NavigationActions.create(slug, title, owner, mediaType, parentAlias)
        findNavController().navigate(direction)
    }

    /**
     * Given to FeedAdapter in createHeaderAdapter, so the header views it is attached to open the
     * region picker.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        showUserRegionDialog(view)
    }

    private fun showUserRegionDialog(view: View){
        val dialog = UserRegionDialogFragment.newInstance(viewLifecycleOwner)
        dialog.setSelectionListener(object : UserRegionSelectListener{
            override fun onUserRegionSelected() {
                // The dialog is dismissed before refresh() reloads the screen.
                dialog.dismissSafely()
                refresh()
            }
        })
        dialog.show(parentFragmentManager,"UserRegionDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All of this runs before the base class's onViewCreated. The background image loads only
        // when the arguments carry an image URL.
        parentAlias = getArgTitle()
        showFollowButton()
        backgroundImageUrl = arguments?.let { PageFragmentArgs.fromBundle(it).imageUrl }
        backgroundImageUrl?.let { imageUrl ->
            loadBackgroundImage(imageUrl)
        }
        viewModel.initFeed()

        super.onViewCreated(view, savedInstanceState)
    }

private val feedObserver = Observer<FeedDto> { updateFeed(it) }
override fun observeAll() {
    super.observeAll()
    // The feed subscription is tied to the view lifecycle and is added after the base observers.
    viewModel.getFeedLiveData().observe(viewLifecycleOwner, feedObserver)
    observeRefresh()
}
    private fun updateFeed(dto: FeedDto?){
        dto?.let {
            // Follow is offered only for SOURCE feeds with the feature enabled. A SOURCE feed with
            // the feature off, or any other subtype, hides the button, and a null dto changes
            // neither.
            val isFollowable = it.subTypologyEnum == FeedSubTypologyEnum.SOURCE && viewModel.isFeatureEnabled()
            if (isFollowable) {
                showFollowButton()
                // Here `it` is still the FeedDto, because the inner lambda names the binding
                // header, so the dto is what the button configuration carries.
                binding?.also {header->
                    header.quickFollowFeedButton?.setConfiguration(
                        LibraryButtonConfiguration(
                            it,
                            viewLifecycleOwner,
                            parentFragmentManager
                        )
                    )
                }
            } else {
                hideFollowButton()
            }
        }
        // Header title falls back to the feed title, then to the navigation argument
        var title = (dto?.headerTitle ?: "")
        if (title.isEmpty()) title = (dto?.title ?: "")
        if (title.isEmpty()) title = getArgTitle()
        // Example: an empty headerTitle with title "News" gives "News". A null dto falls back to
        // the argument title, and both the header and the adapter then receive null.
        updateHeader(dto?.header, title)
        supportActionBar?.hide()
        (multiContentHeaderAdapter as? FeedAdapter)?.setContent(dto)

    }

    override fun createNavigator(): ItemClickListener =
        ContentClickHandler(context, findNavController(),mediaRepository,TRACKING_SOURCE_TYPE, configService = viewModel.getConfigService())

    override fun createHeaderAdapter(): BaseContentAdapter =
        FeedAdapter(navigator,clickListener,libraryRepository)

override val viewModel: FeedViewModel by viewModel()

    companion object{
        // Lets callers push a feed through the same path as a LiveData emission.
        @JvmStatic fun onFeedChanged(fragment: FeedFragment, feed: FeedDto) = fragment.feedObserver.onChanged(feed)
        private val TRACKING_SOURCE_TYPE = TrackingSourceType.SOURCE_TYPE_CONTENT
    }

}

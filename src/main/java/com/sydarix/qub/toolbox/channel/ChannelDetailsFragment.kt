/*
 * Shows a channel's details on top of the shared multi-content fragment. onViewCreated calls
 * loadData, which asks the view model to load the channel named by the navigation slug. Each
 * change of the view model's details live data goes through one observer, which feeds the header
 * and footer adapters and makes the channel title the parent alias and toolbar title. Slug clicks
 * in the header open a video stream, and multi-content clicks open a details screen built from the
 * clicked item's fields.
 */
package com.sydarix.qub.toolbox.channel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import carousel.BaseContentAdapter
import carousel.SlugClickListener
import toolbox.channel.ChannelDetailsViewModel
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import com.sydarix.qub.toolbox.VideoStreamNavigationActions
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import content.ui.BaseContentAdapter as FooterAdapter
import app.home.headers.HeaderThreeDelegate
import app.home.headers.HeaderTwoDelegate
import app.multicontent2.BaseMultiContentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChannelDetailsFragment : BaseMultiContentFragment() {

    /**
     * Sends every details update, null included, to showChannelDetails; it is held as a field so
     * observeAll and the companion's onChannelDetailsChanged share the same instance.
     */
    private val channelDetailsObserver = Observer<ChannelDetailsDto?> { channelDetails ->
        showChannelDetails(channelDetails)
    }

    private val viewModelDelegate = viewModel<ChannelDetailsViewModel>()

    override val viewModel: ChannelDetailsViewModel
        get() = viewModelDelegate.value

    /**
     * Marks the screen's multi-content type; it is a var, so it can be reassigned.
     */
    override var alias: String? = MultiContentTypeEnum.CHANNEL_DETAILS.value

    override var familyType: FamilyTypeEnum = FamilyTypeEnum.TVAPLUS

    /**
     * Always true, so every onViewCreated starts a load.
     */
    private val loadOnViewCreated = true

    // Falls back to an empty slug when the fragment has no arguments
    private fun getChannelSlug(): String {
        // A bundle that lacks the slug key, or holds a null slug, still throws inside fromBundle;
        // only the case with no arguments gives the empty slug.
        return arguments?.let { ChannelDetailsFragmentArgs.fromBundle(it).slug } ?: ""
    }

    override fun createNavigator(): ItemClickListener = ContentClickHandler(
        context,
        findNavController(),
        mediaRepository,
        trackingSourceType
    )

    private fun navigateToDetails(
        slug: String,
        title: String,
        parentAlias: String,
        owner: String,
        mediaType: String
    ) {
        // Argument order differs from this method's signature: create takes owner and mediaType
        // before parentAlias.
        val actions = NavigationActions.create(
            slug,
            title,
            owner,
            mediaType,
            parentAlias
        )
        findNavController().navigate(actions)
    }

    private fun navigateToStream(streamSlug: String) {
        val actions = VideoStreamNavigationActions.create(
            streamSlug,
            AnalyticsDto(trackingSourceType.value, viewModel.getDetailsLiveData().value?.id)
        )
        findNavController().navigate(actions)
    }

    override fun loadData(refresh: Boolean, isForceReload: Boolean) {
        viewModel.loadChannel(
            getChannelSlug(),
            refresh,
            isForceReload
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (loadOnViewCreated) {
            // The first load is never a refresh; whether it is a forced reload follows
            // shouldPersistData from the base fragment.
            loadData(false, shouldPersistData)
        }
    }

    override fun createHeaderAdapter(): BaseContentAdapter {
        return HeaderTwoDelegate(object : SlugClickListener {
            override fun onSlugClick(streamSlug: String) {
                navigateToStream(streamSlug)
            }
        })
    }

    override fun createFooterAdapter(): FooterAdapter {
        return HeaderThreeDelegate()
    }

    override fun observeAll() {
        super.observeAll()
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again for each new view.
        viewModel.getDetailsLiveData().observe(viewLifecycleOwner, channelDetailsObserver)
    }

    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    ) {
        navigateToDetails(slug, title, parentAlias, owner, mediaType)
    }

    private fun showChannelDetails(channelDetails: ChannelDetailsDto?) {
        (multiContentHeaderAdapter as? HeaderTwoDelegate)?.setContent(channelDetails)
        (multiContentFooterAdapter as? HeaderThreeDelegate)?.bind(channelDetails)
        // Null details set parentAlias to null, and that null also goes to the toolbar title.
        this.parentAlias = channelDetails?.title
        setToolbarTitle(this.parentAlias)
    }

    companion object {
        /**
         * Lets callers push details through the same observer path without going through the live
         * data.
         */
        @JvmStatic fun onChannelDetailsChanged(fragment: ChannelDetailsFragment, details: ChannelDetailsDto?) = fragment.channelDetailsObserver.onChanged(details)
        private val trackingSourceType = TrackingSourceType.SOURCE_TYPE_CONTENT
    }
}

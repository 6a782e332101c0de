/*
 * Shows a page screen whose slug, title, link type and background image come from navigation
 * arguments read in onViewCreated. The fragment then asks PageViewModel to load that slug and
 * observes two LiveData streams. The contentDto value is passed to updateContent together with the
 * link type. Each pageDto value picks a header title and is pushed into the PageAdapter header
 * adapter. Clicks on nested content navigate through NavigationActions or the ContentClickHandler
 * built in createNavigator.
 */
package com.sydarix.qub.toolbox.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import app.content3.PageAdapter
import app.multicontent2.HeaderContentFragment
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import navigation.dispatch.ContentClickHandler
import navigation.dispatch.ItemClickListener
import com.sydarix.qub.toolbox.observeOnce
import org.koin.androidx.viewmodel.ext.android.viewModel

class PageFragment : HeaderContentFragment() {

    companion object {}

    private var slug: String? = null

    override var familyType: FamilyTypeEnum = FamilyTypeEnum.TVAPLUS

    /**
     * Backing store for alias; it starts as the page-details content type until the base class or
     * a caller sets it.
     */
    private var contentType: String? = MultiContentTypeEnum.PAGE_DETAILS.value
    override var alias: String?
        get() = contentType
        set(value) {
            contentType = value
        }

    private var secondaryAlias: String? = null

    override val viewModel: PageViewModel by viewModel()

    override fun loadData(refresh: Boolean, forceLoad: Boolean) {
        // If the arguments have no slug, nothing is loaded.
        slug?.let { s ->
            viewModel.loadPage(s, refresh, forceLoad)
        }
    }

    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String
    ) {
        val directions = NavigationActions.create(slug, title, owner, mediaType)
        findNavController().navigate(directions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each line below parses the arguments Bundle again; a null Bundle leaves the field null.
        slug = arguments?.let { PageFragmentArgs.fromBundle(it).slug }
        parentAlias = arguments?.let { PageFragmentArgs.fromBundle(it).title }
        secondaryAlias = arguments?.let { PageFragmentArgs.fromBundle(it).linkType }
        backgroundImageUrl = arguments?.let { PageFragmentArgs.fromBundle(it).imageUrl }
        // The app bar stays visible unless the arguments explicitly hold false.
        setAppBarVisible(arguments?.getBoolean("appBarLayoutVisible", true) ?: true)
        backgroundImageUrl?.let { loadBackgroundImage(it) }

        // This runs before super.onViewCreated, so the view model is reset before anything the
        // base class starts.
        viewModel.reset()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeAll() {
        super.observeAll()
        observeHeader()
        observeBody()
        observeRefresh()
    }

    private fun observeHeader() {
        // The secondaryAlias passed here is the linkType argument read in onViewCreated.
        viewModel.contentDto.observeOnce(viewLifecycleOwner) { dto ->
            viewModel.updateContent(secondaryAlias, dto)
        }
    }

    override fun createNavigator(): ItemClickListener {
        // Clicks are routed with this fragment's nav controller and tagged with the content
        // tracking source.
        return ContentClickHandler(
            context,
            findNavController(),
            mediaRepository,
            AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_CONTENT,
            viewModel.featureFlagService,
        )
    }

    private fun observeBody() {
        viewModel.pageDto.observe(viewLifecycleOwner, pageDtoObserver)
    }

    /**
     * Title priority is headerTitle, then title, then parentAlias; for example, with headerTitle
     * "", title null and parentAlias "News", the result is "News". A null dto also falls through
     * to parentAlias.
     */
    private val pageDtoObserver = Observer<PageDto?> { dto ->
        val title = if (dto?.headerTitle.isNullOrEmpty()) {
            if (dto?.title.isNullOrEmpty()) parentAlias.orEmpty() else dto?.title ?: ""
        } else {
            dto?.headerTitle
        } ?: ""
        updateHeader(dto?.header, title)
        // The support action bar is hidden again on every emission.
        supportActionBar?.hide()
        (multiContentHeaderAdapter as? PageAdapter)?.setContent(dto)
    }

    override fun createHeaderAdapter() = PageAdapter(
        libraryRepository,
        navigator,
    )
}

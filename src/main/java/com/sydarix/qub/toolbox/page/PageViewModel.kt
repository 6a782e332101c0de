/*
 * Connects PagePagingSource to the shared multi-content view model and republishes each content it
 * sets as two LiveData values, one general and one typed. Content selections from links are
 * reported to the analytics tracker.
 */
package com.sydarix.qub.toolbox.page

import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.featureflags.FeatureChecker
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler

/**
 * Loads a page by its slug. contentDto and pageDto publish what the first page brought.
 */
class PageViewModel(
    private val pagePagingSource: PagePagingSource,
    private val analyticsEventService: AnalyticsTracker,
    val featureFlagService: FeatureChecker,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler
) : MultiContentViewModel(
    lazyLoadContentUseCase = lazyLoadContentUseCase,
    pagingSource = pagePagingSource,
    getCompleteInfoService = getCompleteInfoService,
    configService = configService,
    exclusiveContentDialogService = exclusiveContentDialogService,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = advertisementPositionResolver
) {

    /**
     * Written through value, so setContent must be called on the main thread.
     */
    val contentDto = MutableLiveData<ContentDto?>()
    val pageDto = MutableLiveData<PageDto?>()

    /**
     * super.setContent runs first, then both LiveData receive the value; pageDto gets null when
     * the content is not a PageDto.
     */
    override fun setContent(content: ContentDto?) {
        super.setContent(content)
        contentDto.value = content
        pageDto.value = content as? PageDto
    }

    fun loadPage(slug: String, refresh: Boolean, forceLoad: Boolean) {
        // initialize runs before setPagingSource so the source already holds this slug and the
        // view model's LiveData when paging starts; each call fills the third slot with a fresh
        // MutableLiveData.
        pagePagingSource.initialize(pageStateLiveData, contentLiveData, MutableLiveData(), this, slug)
        setPagingSource(pagePagingSource, refresh, forceLoad)
    }

    /** Forgets the last page, so a new screen does not show it first. */
    fun reset() {
        contentDto.value = null
        pageDto.value = null
    }

    /** The page was opened from a link of the given type. */
    fun updateContent(linkType: String?, content: ContentDto?) {
        // Nothing is tracked for null content, and linkType is passed on even when it is null.
        content?.let { analyticsEventService.trackContentSelection(linkType, it) }
    }
}

package toolbox.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.annotation.Keep
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler

/**
 * ViewModel for managing the details of a channel, including loading and handling its associated content.
 *
 * @param analyticsEventService The service responsible for tracking analytics events related to the channel.
 * @param channelDetailsPagingSource The paging source used for loading channel details and its associated content.
 * @param getCompleteInfoService The service for getting complete information about the channel.
 * @param lazyLoadContentUseCase The use case for lazy loading of content related to the channel.
 * @param exclusiveContentDialogService The service for handling exclusive content dialogs within the channel.
 * @param shareCommand The command for sharing channel information.
 * @param clock The clock instance for handling time-related operations.
 * @param configService The service providing app configurations.
 * @param advertisementPositionResolver The service for resolving advertisement positions.
 */
@Keep
class ChannelDetailsViewModel(
    private val analyticsEventService: AnalyticsTracker,
    private val channelDetailsPagingSource: ChannelDetailsPagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler
) : MultiContentViewModel(
    lazyLoadContentUseCase = lazyLoadContentUseCase,
    pagingSource = channelDetailsPagingSource,
    getCompleteInfoService = getCompleteInfoService,
    configService = configService,
    exclusiveContentDialogService = exclusiveContentDialogService,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = advertisementPositionResolver
) {

    private var detailsLiveData = MutableLiveData<ChannelDetailsDto?>()

    /**
     * Sends an analytics event when a channel is selected.
     * @param channel The selected channel's details.
     */
    private fun sendAnalyticsEvent(channel: ChannelDetailsDto?) {
        channel?.let { analyticsEventService.trackChannel(it) }
    }

    /**
     * Posts the channel details to the live data.
     * @param channel The details of the selected channel.
     */
    private fun postChannelDetails(channel: ChannelDetailsDto?) {
        // Assigning LiveData.value must happen on the main thread; it updates synchronously, which
        // setContent relies on when it reads the value back.
        detailsLiveData.value = channel
    }


    override fun setContent(content: ContentDto?) {
        super.setContent(content)
        // Content that is not a ChannelDetailsDto becomes null here and is posted as null.
        val newChannel = content as? ChannelDetailsDto

        // The previous slug must be read before the new details are written; reading it afterwards
        // would always equal the new slug and no event would ever fire.
        val previousSlug = detailsLiveData.value?.slug
        val newSlug = content?.slug

        postChannelDetails(newChannel)
        // Tracking fires only when the slug changes, so setting the same channel again is not
        // tracked twice. When the new content is not a channel, the posted value is null and
        // nothing is tracked.
        if (previousSlug != newSlug) {
            sendAnalyticsEvent(detailsLiveData.value)
        }
    }


    fun getDetailsLiveData(): LiveData<ChannelDetailsDto?> = detailsLiveData

    fun loadChannel(slug: String, forceRefresh: Boolean, pending: Boolean) {
        // initialize runs before setPagingSource so the source already holds this slug and these
        // LiveData targets when paging is set up.
        channelDetailsPagingSource.initialize(
            pageStateLiveData,
            contentLiveData,
            MutableLiveData(),
            this,
            slug
        )
        setPagingSource(channelDetailsPagingSource, forceRefresh, pending)
    }
}

/*
 * Turns library content items into StepData: a navigation destination, a step type and a
 * StepArguments payload that all describe the same target. stepDataForContent dispatches on the
 * runtime type of a ContentDto to one builder per type. stepDataForRadio gives the detail route
 * for a radio block, and stepDataForSource routes a source reference only when redirection is
 * allowed. Each builder returns an anonymous StepData whose properties are getters, so the
 * destination and payload are rebuilt from the DTO on every read rather than stored. Link
 * presentations are resolved by matching their linkName in three separate methods, which a
 * maintainer has to keep consistent.
 */
package app.navigation

import androidx.navigation.NavDirections
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.ContestDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.AdventCalendarNavigationDirections
import com.sydarix.qub.toolbox.AudioShowDirections
import com.sydarix.qub.toolbox.CatchUpNavDirections
import com.sydarix.qub.toolbox.ChannelDetailsNavDirections
import com.sydarix.qub.toolbox.CustomPageNavDirections
import com.sydarix.qub.toolbox.FeedNavigation
import com.sydarix.qub.toolbox.InstantStoriesNavigationActions
import com.sydarix.qub.toolbox.PageNavDirections
import com.sydarix.qub.toolbox.PageThemeNavDirections
import com.sydarix.qub.toolbox.RadioBlockNavigation
import com.sydarix.qub.toolbox.ScheduleNavigation
import com.sydarix.qub.toolbox.StoryNavigationDirections
import com.sydarix.qub.toolbox.VideoDetailsNavDirections
import com.sydarix.qub.toolbox.VideoParentNavigationActions
import com.sydarix.qub.toolbox.VideoStreamNavigationActions
import com.sydarix.qub.toolbox.WebviewNavigationDirections
import com.sydarix.qub.toolbox.multicontent.navigation.StepType

import pages.PageThemeChecker

import app.ui3.addWwwPrefix

import custompage.CustomIdChecker

/**
 * Implements StepDataFactory and holds no fields, so one instance can serve any number of calls.
 * Each private ToTarget method feeds the action getter of exactly one builder:
 * radioBlockToDetailTarget serves stepDataForRadio, sourceReferenceToTarget serves the public
 * sourceReferenceNavigation, and the rest serve their matching private Navigation method.
 */
internal class ContentRouter : StepDataFactory {
    /**
     * The item is both the media to play and the source of its slug, typology and ad unit, and it
     * is always flagged as having ads.
     */
    private fun audioToTarget(audioDto: AudioDto): StepArguments {
        return with(audioDto) {
            StepArguments.MediaTrackStepArguments(
                mediaTrack = this,
                hasAds = true,
                slug = this.slug,
                typologyEnum = this.typology,
                adUnit = this.adUnit,
            )
        }
    }

    /**
     * Builds the navigate payload for an audio show, with the label as the title. Analytics always
     * use the content source type with parentAlias as the source id, because audioShowNavigation
     * never receives the caller's trackingSourceType.
     */
    private fun audioShowToTarget(audioShowDto: AudioShowDto): StepArguments {
        return with(audioShowDto) {
            StepArguments.AudioShowStepArguments(
                slug = this.slug,
                title = this.label,
                analytics = AnalyticsDto(
                    sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = this.parentAlias,
                )
            )
        }
    }

    /**
     * This has the same shape as audioToTarget, and the stream is also flagged as having ads.
     */
    private fun audioStreamToTarget(audioStreamDto: AudioStreamDto): StepArguments {
        return with(audioStreamDto) {
            StepArguments.MediaTrackStepArguments(
                mediaTrack = this,
                hasAds = true,
                slug = this.slug,
                typologyEnum = this.typology,
                adUnit = this.adUnit,
            )
        }
    }


    /**
     * A book resolves to an external payload holding its url as is; no slug or analytics travel
     * with it.
     */
    private fun bookToTarget(bookDto: BookDto): StepArguments =
        StepArguments.ExternalStepArguments(bookDto.url)

    private fun channelToTarget(channelDto: ChannelDto): StepArguments {
        return StepArguments.ChannelStepArguments(channelDto.slug)
    }

    /**
     * The payload is the contest's externalUrl, with null turned into an empty string. Its
     * navigation content opens a webview by slug and title, so the two halves of the step point at
     * different identifiers.
     */
    private fun contestToTarget(contestDto: ContestDto): StepArguments {
        return with(contestDto) {
            StepArguments.ContestStepArguments(contestDto.externalUrl.orEmpty())
        }
    }

    /**
     * The absolute URL, or an empty string when it is null, is passed through addWwwPrefix before
     * being stored. The step type for the same page is chosen separately in customPageStepType.
     */
    private fun customPageToTarget(customPageDto: CustomPageDto): StepArguments {
        return StepArguments.CustomPageStepArguments(
            addWwwPrefix(
                customPageDto.absoluteUrl.orEmpty()
            )
        )
    }

    private fun externalLinkToTarget(externalLinkPresentationDto: ExternalLinkPresentationDto): StepArguments =
        StepArguments.ExternalStepArguments(externalLinkPresentationDto.url)

    /**
     * The analytics source type here is fixed to the content value. A caller that passes a
     * non-null trackingSourceType to feedNavigation sees it in content but not in action.
     */
    private fun feedToTarget(feedDto: FeedDto): StepArguments {
        return with(feedDto) {
            StepArguments.FeedStepArguments(
                slug = feedDto.slug,
                title = feedDto.title,
                analytics = AnalyticsDto(
                    sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = this.parentAlias,
                )
            )
        }
    }

    /**
     * The selected slug and its sibling slugs are passed through as a list here, while
     * telneVexNavigation converts the same list to an array for its destination.
     */
    private fun telneVexToTarget(telneVexDto: TelneVexDto): StepArguments {
        return with(telneVexDto) {
            StepArguments.TelneVexStepArguments(
                slug = telneVexDto.slug,
                instantStoriesSlugList = telneVexDto.siblingsSlugList,
            )
        }
    }

    /**
     * Chooses the payload by exact match on linkName. The two schedule names differ only in the
     * FamilyTypeEnum they pass. The direct radio name plays the associated content, and three
     * names become a page payload that keeps linkName as linkType. Every other name, including
     * FILMS, CALENDRIER_AVENT and RATTRAPAGE, which resolveLinkDestination does route, yields
     * NoStepArguments.
     */
    private fun linkPresentationToTarget(linkPresentationDto: LinkPresentationDto): StepArguments {
        return when (linkPresentationDto.linkName) {
            "HORAIRE" -> StepArguments.ScheduleStepArguments(FamilyTypeEnum.TVAPLUS)
            "HORAIRE_RADIO" -> StepArguments.ScheduleStepArguments(FamilyTypeEnum.RADIO)
            "QUB_RADIO_DIRECT" -> {
                (linkPresentationDto.associatedContentDto as? MediaItem)?.let {
                    // The track comes from the associated content, but slug and ad unit come from
                    // the link itself, and the typology is fixed to AUDIO_STREAM whatever the item
                    // is. A missing or non-MediaItem associated content falls back to
                    // NoStepArguments.
                    StepArguments.MediaTrackStepArguments(
                        mediaTrack = it,
                        hasAds = true,
                        slug = linkPresentationDto.slug,
                        typologyEnum = TypologyEnum.AUDIO_STREAM,
                        adUnit = linkPresentationDto.adUnit,
                    )
                } ?: StepArguments.NoStepArguments
            }

            "EMISSIONS",
            "QUB_RADIO_BALADOS",
            "TVA_DIRECT",
                -> StepArguments.PageStepArguments(
                slug = linkPresentationDto.slug,
                title = linkPresentationDto.title,
                linkType = linkPresentationDto.linkName
            )

            else -> StepArguments.NoStepArguments
        }
    }

    /**
     * The same payload is produced whether pageNavigation picks the themed or the plain page
     * destination.
     */
    private fun pageToTarget(pageDto: PageDto): StepArguments =
        StepArguments.PageStepArguments(pageDto.slug, pageDto.title)

    /**
     * Plays the block's uncutAudio under the block's own slug, typology and ad unit. This is the
     * play path reached from stepDataForContent, as opposed to the segment listing built by
     * radioBlockToDetailTarget.
     */
    private fun radioBlockToTarget(radioBlockDto: RadioBlockDto): StepArguments {
        return with(radioBlockDto) {
            StepArguments.MediaTrackStepArguments(
                mediaTrack = uncutAudio,
                hasAds = true,
                slug = radioBlockDto.slug,
                typologyEnum = radioBlockDto.typology,
                adUnit = radioBlockDto.adUnit,
            )
        }
    }

    /**
     * A FEED typology gives a feed payload whose analytics source id is the reference id rather
     * than a parent alias. Any other typology falls back to a page payload that uses the reference
     * name as title.
     */
    private fun sourceReferenceToTarget(sourceReferenceDto: SourceReferenceDto): StepArguments {
        return if (sourceReferenceDto.typology == TypologyEnum.FEED) {
            with(sourceReferenceDto) {
                StepArguments.FeedStepArguments(
                    slug = sourceReferenceDto.slug,
                    title = sourceReferenceDto.name,
                    analytics = AnalyticsDto(
                        sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = this.id,
                    )
                )
            }
        } else {
            StepArguments.PageStepArguments(sourceReferenceDto.slug, sourceReferenceDto.name)
        }
    }

    /**
     * Only the slug is carried, the same slug storyNavigation uses for its destination.
     */
    private fun storyToTarget(storyDto: StoryDto): StepArguments {
        return with(storyDto) {
            StepArguments.StoryStepArguments(
                slug = storyDto.slug
            )
        }
    }

    /**
     * The video payload carries containerSlug alongside slug and title; referenceId reaches only
     * the destination built in videoNavigation.
     */
    private fun videoToTarget(videoDto: VideoDto): StepArguments {
        return with(videoDto) {
            StepArguments.VideoStepArguments(
                slug = videoDto.slug,
                title = videoDto.title,
                analytics = AnalyticsDto(
                    sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = videoDto.parentAlias,
                ),
                containerSlug = videoDto.containerSlug,
            )
        }
    }

    private fun videoParentToTarget(videoParentDto: VideoParentDto): StepArguments {
        return with(videoParentDto) {
            StepArguments.VideoParentStepArguments(
                slug = videoParentDto.slug,
                title = videoParentDto.title,
                analytics = AnalyticsDto(
                    sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = videoParentDto.parentAlias,
                ),
            )
        }
    }

    /**
     * A video stream has no title in either its payload or its destination; only slug and
     * analytics are passed.
     */
    private fun videoStreamToTarget(videoStreamDto: VideoStreamDto): StepArguments {
        return StepArguments.VideoStreamStepArguments(
            slug = videoStreamDto.slug,
            analytics = AnalyticsDto(
                sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                sourceContentId = videoStreamDto.parentAlias,
            )
        )
    }

    /**
     * Flattens a list into string fields. mediaType keeps each content's non-null mediaType value
     * in order and renders them in Kotlin list format: values a, then null, then b give the text
     * [a, b], and an empty contents list gives []. owner is also rendered with toString, which for
     * a null owner gives the text null.
     */
    private fun contentListToTarget(contentList: ContentListDto): StepArguments =
        with(contentList) {
            StepArguments.ContainerStepArguments(
                contentAlias = alias,
                parentAlias = parentAlias,
                slug = slug,
                title = title,
                owner = owner.toString(),
                mediaType = contents.mapNotNull { it.mediaType?.value }.toList().toString(),
            )
        }

    /**
     * Detail payload for a radio block: id and slug identify it, and the title is the uncut
     * audio's label, or an empty string when the audio or its label is missing.
     */
    private fun radioBlockToDetailTarget(radioBlockDto: RadioBlockDto): StepArguments {
        return with(radioBlockDto) {
            StepArguments.RadioBlockSegmentsStepArguments(
                id = radioBlockDto.id,
                slug = radioBlockDto.slug,
                title = radioBlockDto.uncutAudio?.label.orEmpty()
            )
        }
    }

    /**
     * Play step with an EmptyStepExtras destination, so the audio itself travels only in the
     * action payload.
     */
    private fun audioNavigation(audio: AudioDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.PLAY
            override val action: StepArguments
                get() = audioToTarget(audio)
        }
    }

    /**
     * Both the destination and the payload take the slug and label, with the label serving as the
     * show title in each.
     */
    private fun audioShowNavigation(audioShow: AudioShowDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = AudioShowDirections.toAudioShow(
                    slug = audioShow.slug,
                    audioShowTitle = audioShow.label
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = audioShowToTarget(audioShow)
        }
    }

    /**
     * Built the same way as audioNavigation, for a live audio stream.
     */
    private fun audioStreamNavigation(audioStream: AudioStreamDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.PLAY
            override val action: StepArguments
                get() = audioStreamToTarget(audioStream)
        }
    }

    /**
     * External step; with an empty destination, the url in action is the only target.
     */
    private fun bookNavigation(book: BookDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.EXTERNAL
            override val action: StepArguments
                get() = bookToTarget(book)
        }
    }

    /**
     * Channel details are reached by slug alone, in both destination and payload.
     */
    private fun channelNavigation(channel: ChannelDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = ChannelDetailsNavDirections.actionToChannelDetails(channel.slug)
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = channelToTarget(channel)
        }
    }

    /**
     * Navigates to a webview by slug and title, while the payload holds the external URL.
     */
    private fun contestNavigation(contest: ContestDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = WebviewNavigationDirections.webviewAction(contest.slug, contest.title)
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = contestToTarget(contest)
        }
    }

    /**
     * The destination gets slug, label as title and customId, and the same customId decides the
     * step type in customPageStepType.
     */
    private fun customPageNavigation(customPage: CustomPageDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = CustomPageNavDirections.actionToCustomPage(
                    slug = customPage.slug,
                    title = customPage.label,
                    customId = customPage.customId,
                )
            /**
             * Re-evaluated on every read, so it follows the current customId of the DTO.
             */
            override val stepType: StepType
                get() = customPageStepType(customPage)
            override val action: StepArguments
                get() = customPageToTarget(customPage)
        }
    }

    /**
     * Built the same way as bookNavigation, with the link's url as the only target.
     */
    private fun externalLinkNavigation(externalLink: ExternalLinkPresentationDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.EXTERNAL
            override val action: StepArguments
                get() = externalLinkToTarget(externalLink)
        }
    }

    /**
     * trackingSourceType replaces the default only in the destination's analytics; a null value
     * falls back to the content source type, with parentAlias as the source id in both cases.
     */
    private fun feedNavigation(feed: FeedDto, trackingSourceType: String?): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = FeedNavigation.create(
                    analyticsDto = AnalyticsDto(
                        sourceType = trackingSourceType ?: TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = feed.parentAlias,
                    ),
                    slug = feed.slug,
                    title = feed.title,
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = feedToTarget(feed)
        }
    }

    /**
     * The destination receives both the selected slug and the whole sibling set, the list copied
     * into an array on each read.
     */
    private fun telneVexNavigation(telneVex: TelneVexDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = InstantStoriesNavigationActions.create(
                    selectedTelneVexSlug = telneVex.slug,
                    instantStoriesSlugList = telneVex.siblingsSlugList.toTypedArray(),
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = telneVexToTarget(telneVex)
        }
    }

    /**
     * PageThemeChecker.isPageTheme chooses the destination on every read of content. A themed page
     * goes to the page theme route and any other page to the plain page route, both with the same
     * slug and title.
     */
    private fun pageNavigation(page: PageDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = when {
                    PageThemeChecker.isPageTheme(page) -> PageThemeNavDirections.actionToPageTheme(
                        slug = page.slug,
                        title = page.title
                    )

                    else -> PageNavDirections.actionToPage(
                        slug = page.slug,
                        title = page.title
                    )
                }
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = pageToTarget(page)
        }
    }

    /**
     * Play step for a radio block reached through stepDataForContent; stepDataForRadio offers the
     * navigate alternative for the same DTO.
     */
    private fun radioBlockNavigation(radioBlock: RadioBlockDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.PLAY
            override val action: StepArguments
                get() = radioBlockToTarget(radioBlock)
        }
    }

    /**
     * Opens the story route by slug, matching the slug in the payload.
     */
    private fun storyNavigation(story: StoryDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = StoryNavigationDirections.storyAction(story.slug)
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = storyToTarget(story)
        }
    }

    /**
     * The destination gets containerSlug and referenceId plus analytics. The source type is the
     * caller's trackingSourceType when non-null and SOURCE_TYPE_CONTENT otherwise, with
     * parentAlias as the source id either way.
     */
    private fun videoNavigation(video: VideoDto, trackingSourceType: String?): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = VideoDetailsNavDirections.create(
                    slug = video.slug,
                    videoTitle = video.title,
                    analyticsDto = AnalyticsDto(
                        sourceType = trackingSourceType
                            ?: TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = video.parentAlias,
                    ),
                    containerSlug = video.containerSlug,
                    referenceId  = video.referenceId,
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = videoToTarget(video)
        }
    }

    /**
     * Follows the same analytics rule as videoNavigation; the title is passed as videoParentTitle.
     */
    private fun videoParentNavigation(videoParent: VideoParentDto, trackingSourceType: String?): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = VideoParentNavigationActions.create(
                    slug = videoParent.slug,
                    videoParentTitle = videoParent.title,
                    analyticsDto = AnalyticsDto(
                        sourceType = trackingSourceType ?: TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = videoParent.parentAlias,
                    ),
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = videoParentToTarget(videoParent)
        }
    }

    /**
     * Unlike the other video builders, this one takes no trackingSourceType, so its analytics
     * always use the content source type.
     */
    private fun videoStreamNavigation(videoStream: VideoStreamDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = VideoStreamNavigationActions.create(
                    slug = videoStream.slug,
                    analyticsDto = AnalyticsDto(
                        sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                        sourceContentId = videoStream.parentAlias,
                    ),
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = videoStreamToTarget(videoStream)
        }
    }

    /**
     * Navigate step with an empty destination; the container is described only by the string
     * fields in action.
     */
    private fun contentListNavigation(contentList: ContentListDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = EmptyStepExtras()
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = contentListToTarget(contentList)
        }
    }

    /**
     * All three properties match on the same linkName independently. For example, HORAIRE_RADIO
     * gives the radio schedule route, NAVIGATE and a radio schedule payload. QUB_RADIO_DIRECT
     * gives an empty destination, PLAY and a media track. RATTRAPAGE gives the catch-up route,
     * NAVIGATE and NoStepArguments.
     */
    private fun linkPresentationNavigation(linkPresentation: LinkPresentationDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = resolveLinkDestination(linkPresentation)
            override val stepType: StepType
                get() = linkPresentationStepType(linkPresentation)
            override val action: StepArguments
                get() = linkPresentationToTarget(linkPresentation)
        }
    }

    /**
     * Opens the radio block detail route instead of playing. The id, the slug and the uncut audio
     * label, defaulting to an empty string, go to the destination, and the fourth argument is
     * passed as null. The payload from radioBlockToDetailTarget carries the same three values.
     */
    override fun stepDataForRadio(radioBlockDto: RadioBlockDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = RadioBlockNavigation.create(
                    radioBlockId = radioBlockDto.id,
                    radioBlockSlug = radioBlockDto.slug,
                    radioBlockTitle = radioBlockDto.uncutAudio?.label.orEmpty(),
                    null
                )
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = radioBlockToDetailTarget(radioBlockDto)
        }

    }

    /**
     * Dispatches on the runtime type of content with is checks taken top to bottom, so the first
     * matching branch wins. trackingSourceType reaches only the feed, video and video parent
     * builders and is ignored for every other type. Any type not listed falls back to
     * ExternalStepData.
     */
    override fun stepDataForContent(content: ContentDto, trackingSourceType: String?): StepData {
        return when (content) {
            is AudioDto -> audioNavigation(audio = content)
            is AudioShowDto -> audioShowNavigation(audioShow = content)
            is AudioStreamDto -> audioStreamNavigation(audioStream = content)
            is BookDto -> bookNavigation(book = content)
            is ChannelDto -> channelNavigation(channel = content)
            is ContentListDto -> contentListNavigation(contentList = content)
            is ContestDto -> contestNavigation(contest = content)
            is CustomPageDto -> customPageNavigation(customPage = content)
            is ExternalLinkPresentationDto -> externalLinkNavigation(externalLink = content)
            is FeedDto -> feedNavigation(feed = content, trackingSourceType = trackingSourceType)
            is TelneVexDto -> telneVexNavigation(telneVex = content)
            is LinkPresentationDto -> linkPresentationNavigation(linkPresentation = content)
            is PageDto -> pageNavigation(page = content)
            is RadioBlockDto -> radioBlockNavigation(radioBlock = content)
            is StoryDto -> storyNavigation(story = content)
            is VideoDto -> videoNavigation(video = content, trackingSourceType = trackingSourceType)
            is VideoParentDto -> videoParentNavigation(
                videoParent = content,
                trackingSourceType = trackingSourceType,
            )

            is VideoStreamDto -> videoStreamNavigation(videoStream = content)
            else -> ExternalStepData()
        }
    }

    /**
     * Both a false allowSourceRedirection and a null reference give ExternalStepData; only an
     * allowed, non-null reference is routed through sourceReferenceNavigation.
     */
    override fun stepDataForSource(
        sourceReference: SourceReferenceDto?,
        allowSourceRedirection: Boolean,
    ): StepData {
        return when (allowSourceRedirection) {
            true -> sourceReference?.let { sourceReferenceNavigation(sourceReference = it) }
                ?: ExternalStepData()

            false -> ExternalStepData()
        }
    }


    /**
     * Public, unlike the other builders, so calling it directly bypasses the redirection check in
     * stepDataForSource. A FEED typology opens the feed route with analytics keyed by the
     * reference id; any other typology opens the plain page route titled with the reference name.
     * The payload follows the same split.
     */
    fun sourceReferenceNavigation(sourceReference: SourceReferenceDto): StepData {
        return object : StepData {
            override val content: NavDirections
                get() = if (sourceReference.typology == TypologyEnum.FEED) {
                    FeedNavigation.create(
                        analyticsDto = AnalyticsDto(
                            sourceType = TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                            sourceContentId = sourceReference.id,
                        ),
                        slug = sourceReference.slug,
                        title = sourceReference.name
                    )
                } else {
                    PageNavDirections.actionToPage(
                        slug = sourceReference.slug,
                        title = sourceReference.name
                    )
                }
            override val stepType: StepType
                get() = StepType.NAVIGATE
            override val action: StepArguments
                get() = sourceReferenceToTarget(sourceReference)
        }
    }

    /**
     * Chooses the destination by linkName. The page names pass linkName as a third argument, and
     * the schedule names differ only in family type. CALENDRIER_AVENT and RATTRAPAGE open fixed
     * routes with no arguments. Anything else, QUB_RADIO_DIRECT included, gets EmptyStepExtras.
     */
    private fun resolveLinkDestination(linkPresentation: LinkPresentationDto): NavDirections {
        return when (linkPresentation.linkName) {
            "QUB_RADIO_BALADOS" -> PageNavDirections.actionToPage(linkPresentation.slug, linkPresentation.title, linkPresentation.linkName)
            "HORAIRE" -> ScheduleNavigation.create(FamilyTypeEnum.TVAPLUS)
            "HORAIRE_RADIO" -> ScheduleNavigation.create(FamilyTypeEnum.RADIO)
            "EMISSIONS" -> PageNavDirections.actionToPage(linkPresentation.slug, linkPresentation.title, linkPresentation.linkName)
            "TVA_DIRECT" -> PageNavDirections.actionToPage(linkPresentation.slug, linkPresentation.title, linkPresentation.linkName)
            "CALENDRIER_AVENT" -> AdventCalendarNavigationDirections.adventCalendarAction()
            "RATTRAPAGE" -> CatchUpNavDirections.actionToCatchUp()
            "FILMS" -> PageNavDirections.actionToPage(linkPresentation.slug, linkPresentation.title, linkPresentation.linkName)
            else -> EmptyStepExtras()
        }
    }

    /**
     * A custom id accepted by CustomIdChecker.isMobileNotifications turns the step into
     * NOTIFICATIONS_SETTINGS; every other custom page is a plain NAVIGATE.
     */
    private fun customPageStepType(customPage: CustomPageDto): StepType {
        return if (CustomIdChecker.isMobileNotifications(customPage.customId)) {
            StepType.NOTIFICATIONS_SETTINGS
        } else {
            StepType.NAVIGATE
        }
    }

    /**
     * Only QUB_RADIO_DIRECT plays in place. Every other name, known or unknown, is NAVIGATE, even
     * when resolveLinkDestination returns EmptyStepExtras for it.
     */
    private fun linkPresentationStepType(linkPresentation: LinkPresentationDto): StepType {
        return when (linkPresentation.linkName) {
            "QUB_RADIO_DIRECT" -> StepType.PLAY
            else -> StepType.NAVIGATE
        }
    }
}

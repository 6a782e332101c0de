/*
 * Routes a content item to the more-menu builder that matches its typology and returns that
 * builder's flow of menu items unchanged. Each of six typologies maps to one injected factory,
 * which receives the same content, parent and lite arguments. Any other typology is logged and
 * gets a flow that emits a single empty list, so an unsupported type yields no menu entries
 * instead of an error from this class.
 */
package app.moremenu.factory

import app.logging.Logger2
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements the same MoreMenuUiFactory interface as the Story and VideoParent factories it wraps,
 * so callers can use it in their place.
 */
class MoreMenuDispatchFactory(
    private val audioMoreMenuUiFactory: AudioMoreMenuUiFactory,
    private val audioShowMoreMenuUiFactory: AudioShowMoreMenuUiFactory,
    private val videoMoreMenuUiFactory: ExtendedMoreMenuUiFactory,
    private val videoParentMoreMenuUiFactory: VideoParentMoreMenuUiFactory,
    private val storyMoreMenuUiFactory: StoryMoreMenuUiFactory,
    private val customPageMoreMenuUiFactory: CustomPageMoreMenuUiFactory,
    private val loggerService: Logger2,
) : MoreMenuUiFactory {

    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        // Only the typology picks the delegate. The concrete DTO class is not checked here, and
        // the Story and VideoParent delegates throw when the content is not a StoryDto or
        // VideoParentDto, so the typology and the class must agree.
        return when (contentDto.typology) {
            TypologyEnum.AUDIO -> audioMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            TypologyEnum.AUDIO_SHOW -> audioShowMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            TypologyEnum.VIDEO -> videoMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            TypologyEnum.VIDEO_PARENT -> videoParentMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            TypologyEnum.STORY -> storyMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            TypologyEnum.CUSTOM_PAGE -> customPageMoreMenuUiFactory.createMenuItems(contentDto, parentDto, isLite)
            else -> {
                // Logged at info level and not thrown, so an unsupported typology only shows an
                // empty menu.
                loggerService.info("${contentDto.typology} is not supported for more menus")
                // This is a cold flow: the empty list is emitted again each time it is collected,
                // which matches the Flow shape the delegates return.
                flow { emit(listOf()) }
            }
        }
    }
}

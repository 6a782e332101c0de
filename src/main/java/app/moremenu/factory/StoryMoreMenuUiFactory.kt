/*
 * Builds the more-menu entries for a story as a cold flow. On collection it computes up to three
 * items in order: a library toggle for the story itself, a library toggle for its source content
 * when a source reference exists, and a share entry. Each library item combines a feature-flag
 * check for the content's typology with a suspend lookup of whether that content is already in the
 * library. MoreMenuItemFactory then decides whether an item is produced at all. The parent and
 * lite arguments are ignored, and content that is not a story is rejected with an exception when
 * createMenuItems is called, before collection.
 */
package app.moremenu.factory

import app.content.model.toContentDto
import media.useCase.favorite.GetStateFavoriteUseCase
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import app.moreMenu.command.CommandFactory
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import moremenu.MoreMenuItemFactory

class StoryMoreMenuUiFactory(
    private val featureFlagService: FeatureChecker,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val moreMenuCommandFactory: CommandFactory
) : MoreMenuUiFactory {

    companion object {}

    /**
     * The type check runs synchronously, before any flow is built. A typology/class mismatch from
     * the dispatcher therefore reaches the caller of createMenuItems, not the collector.
     */
    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        if (contentDto is StoryDto) {
            return createMenuItemList(contentDto)
        } else throw Exception("The content must be a StoryDto")
    }

    /**
     * All work runs inside flow {}, so the flag and library lookups run again on every collection,
     * and the list is emitted once per collection.
     */
    private fun createMenuItemList(storyDto: StoryDto): Flow<List<MoreMenuItem>> {
        return flow {
            val libraryMenuItems = mutableListOf<MoreMenuItem>()
            // Null results are skipped, so the emitted list holds zero to three items, and the
            // order of these calls fixes the menu order: story, source, share.
            createStoryLibraryMenuItem(storyDto)?.let { libraryMenuItems.add(it) }
            createSourceLibraryMenuItem(storyDto)?.let { libraryMenuItems.add(it) }
            createShareMenuItem(storyDto)?.let { libraryMenuItems.add(it) }
            emit(libraryMenuItems)
        }
    }

    /**
     * The flag is queried with the story's own typology, so library support for stories can be
     * toggled apart from other content.
     */
    private suspend fun createStoryLibraryMenuItem(storyDto: StoryDto): MoreMenuItem? {
        val addToLibraryEnabled = featureFlagService.isFeatureEnabled(LibraryFeature(storyDto.typology))
        val isFavorite = getStateFavoriteUseCase.isInLibrary(storyDto)
        return MoreMenuItemFactory.createLibraryItem(
            isLibraryEnabled = addToLibraryEnabled,
            isInLibrary = isFavorite,
            moreMenuCommandFactory = moreMenuCommandFactory
        )
    }

    private suspend fun createSourceLibraryMenuItem(storyDto: StoryDto): MoreMenuItem? {
        // A story without a source reference adds no source item and skips both lookups. Otherwise
        // the reference becomes a ContentDto, and that object's typology and library state are
        // checked instead of the story's.
        val sourceDto = storyDto.sourceReference?.toContentDto() ?: return null
        val addToLibraryEnabled = featureFlagService.isFeatureEnabled(LibraryFeature(sourceDto.typology))
        val isFavorite = getStateFavoriteUseCase.isInLibrary(sourceDto)
        return MoreMenuItemFactory.createSourceLibraryItem(
            isLibraryEnabled = addToLibraryEnabled,
            isSourceInLibrary = isFavorite,
            moreMenuCommandFactory = moreMenuCommandFactory
        )
    }

    /**
     * Not suspending: sharing depends only on the story's isSharable value, with
     * isFromPersonalPlaylist passed as false.
     */
    private fun createShareMenuItem(storyDto: StoryDto): MoreMenuItem? {
        return MoreMenuItemFactory.createShareItem(
            isSharable = storyDto.isSharable,
            isFromPersonalPlaylist = false,
            moreMenuCommandFactory = moreMenuCommandFactory
        )
    }
}

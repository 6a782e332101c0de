/*
 * Builds the more-menu entries for a video parent as a cold flow. On collection it yields at most
 * two items, a library toggle and then a share entry. The library item depends on a feature flag
 * for the parent's typology and on a suspend check of whether the parent is already in the
 * library. MoreMenuItemFactory may return null for either item, and a null item is left out. The
 * parent and lite arguments are unused, and any content that is not a VideoParentDto makes
 * createMenuItems throw before a flow is returned.
 */
package app.moremenu.factory

import media.useCase.favorite.GetStateFavoriteUseCase
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import app.moreMenu.command.CommandFactory
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import moremenu.MoreMenuItemFactory

class VideoParentMoreMenuUiFactory(
    private val featureFlagService: FeatureChecker,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val moreMenuCommandFactory: CommandFactory,
) : MoreMenuUiFactory {

    companion object {}

    /**
     * The class check happens at call time, so a mismatched typology from the dispatcher fails
     * here and not during collection.
     */
    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        if (contentDto is VideoParentDto) {
            return createMenuItemList(contentDto)
        } else throw Exception("The content must be a VideoParentDto")
    }

    private fun createMenuItemList(videoParentDto: VideoParentDto): Flow<List<MoreMenuItem>> {
        // The lookups run only when the flow is collected and repeat on each collection, so the
        // library state matches the moment of collection.
        return flow {
            val libraryMenuItems = mutableListOf<MoreMenuItem>()
            // Null items are dropped, so the emitted list has zero, one or two entries, with the
            // library item always ahead of share.
            createVideoShowLibraryMenuItem(videoParentDto)?.let { libraryMenuItems.add(it) }
            createShareMenuItem(videoParentDto)?.let { libraryMenuItems.add(it) }
            emit(libraryMenuItems)
        }
    }

    private suspend fun createVideoShowLibraryMenuItem(videoParentDto: VideoParentDto): MoreMenuItem? {
        // The flag is keyed by the parent's own typology, so library support can be switched per
        // typology.
        val addToLibraryEnabled = featureFlagService.isFeatureEnabled(LibraryFeature(videoParentDto.typology))
        val isFavorite = getStateFavoriteUseCase.isInLibrary(videoParentDto)
        return MoreMenuItemFactory.createLibraryItem(
            isLibraryEnabled = addToLibraryEnabled,
            isInLibrary = isFavorite,
            moreMenuCommandFactory = moreMenuCommandFactory
        )
    }
    /**
     * Sharing hinges only on the parent's isSharable value. isFromPersonalPlaylist is passed as
     * false.
     */
    private fun createShareMenuItem(videoParentDto: VideoParentDto): MoreMenuItem? {
        return MoreMenuItemFactory.createShareItem(
            isSharable = videoParentDto.isSharable,
            isFromPersonalPlaylist = false,
            moreMenuCommandFactory = moreMenuCommandFactory
        )
    }
}

/*
 * Builds the more menu of a video as a cold Flow that emits a single list: the library item, then
 * the share item, each added only when its factory returns non-null. The feature flag and library
 * state are read each time the flow is collected, not when createMenuItems is called.
 */
package app.moremenu.factory

import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import app.moreMenu.command.CommandFactory
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.useCase.favorite.GetStateFavoriteUseCase
import moremenu.MoreMenuItemFactory

/**
 * The more menu of a video: the library item, then the share item. MoreMenuDispatchFactory routes
 * here only for the VIDEO typology.
 */
class VideoMoreMenuUiFactory(
    private val featureFlagService: FeatureChecker,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val moreMenuCommandFactory: CommandFactory,
) : ExtendedMoreMenuUiFactory {

    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        // Any other content throws at once, before a flow is built. The check also smart-casts
        // contentDto, so isSharable can be read.
        if (contentDto !is VideoDto) throw Exception("The content must be a VideoDto")
        return flow {
            val items = mutableListOf<MoreMenuItem>()
            // A null item is skipped rather than added, so the list may hold two, one or no items.
            MoreMenuItemFactory.createLibraryItem(
                isLibraryEnabled = featureFlagService.isFeatureEnabled(LibraryFeature(contentDto.typology)),
                isInLibrary = getStateFavoriteUseCase.isInLibrary(contentDto),
                moreMenuCommandFactory = moreMenuCommandFactory
            )?.let { items.add(it) }
            // The share item comes after the library item, so its place in the list depends on
            // whether the library item was added.
            MoreMenuItemFactory.createShareItem(
                isSharable = contentDto.isSharable,
                isFromPersonalPlaylist = false,
                moreMenuCommandFactory = moreMenuCommandFactory
            )?.let { items.add(it) }
            // Each collection builds and emits a fresh list exactly once, then the flow completes.
            emit(items)
        }
    }
}

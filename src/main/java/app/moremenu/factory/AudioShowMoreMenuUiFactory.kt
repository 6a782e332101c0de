/*
 * Builds the more-menu for an audio show as a cold flow that emits one list: a library entry, then
 * a share entry, each dropped when MoreMenuItemFactory returns null. Any content other than
 * AudioShowDto throws when createMenuItems is called, before a flow exists. The feature-flag and
 * library lookups run only on collection, so each collect repeats them.
 */
package app.moremenu.factory

import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import moremenu.MoreMenuItemFactory
import app.moreMenu.command.CommandFactory
import media.useCase.favorite.GetStateFavoriteUseCase

class AudioShowMoreMenuUiFactory(
    private val featureFlagService: FeatureChecker,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val moreMenuCommandFactory: CommandFactory,
) : MoreMenuUiFactory {

    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        return if (contentDto is AudioShowDto) {
            createMenuItemList(contentDto)
        } else {
            throw Exception("The content must be an AudioShowDto")
        }
    }

    /**
     * The library lookups suspend, so they run inside the flow builder rather than directly in
     * createMenuItemList.
     */
    private fun createMenuItemList(audioShowDto: AudioShowDto): Flow<List<MoreMenuItem>> = flow {
        val menuItems = mutableListOf<MoreMenuItem>()

        createAudioShowLibraryMenuItem(audioShowDto)?.let(menuItems::add)
        createShareMenuItem(audioShowDto)?.let(menuItems::add)

        emit(menuItems)
    }

    private suspend fun createAudioShowLibraryMenuItem(audioShowDto: AudioShowDto): MoreMenuItem? {
        val isEnabledByFeatureFlag = featureFlagService.isFeatureEnabled(LibraryFeature(audioShowDto.typology))
        // The show's library membership is passed on as its favorite state.
        val isFavorite = getStateFavoriteUseCase.isInLibrary(audioShowDto)

        return MoreMenuItemFactory.createLibraryItem(
            isEnabledByFeatureFlag,
            isFavorite,
            moreMenuCommandFactory
        )
    }

    private fun createShareMenuItem(audioShowDto: AudioShowDto): MoreMenuItem? {
        return MoreMenuItemFactory.createShareItem(audioShowDto.isSharable, false, moreMenuCommandFactory)
    }

    companion object
}

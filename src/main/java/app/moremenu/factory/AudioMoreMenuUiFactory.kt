/*
 * Builds the more-menu entries for an audio item, or for a radio block through its uncut audio,
 * and returns them as a cold flow that emits one list. The content type is checked when
 * createMenuItems is called, so a wrong type throws at once. The feature-flag, library and
 * download-state lookups run only when the flow is collected. Each entry comes from
 * MoreMenuItemFactory and is left out when that factory returns null, so the list can be empty.
 */
package app.moremenu.factory

import app.feature.DownloadFeature
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import auth.AuthService
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import moremenu.MoreMenuItemFactory
import app.moreMenu.command.CommandFactory
import player.PlayerSharedViewModel
import usecase.GetFileDownloadStateUseCase
import media.useCase.favorite.GetStateFavoriteUseCase

class AudioMoreMenuUiFactory(
    private val authenticationService: AuthService,
    private val featureFlagService: FeatureChecker,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val moreMenuCommandFactory: CommandFactory,
    private val getFileDownloadStateUseCase: GetFileDownloadStateUseCase,
) : MoreMenuUiFactory {

    override fun createMenuItems(contentDto: ContentDto, parentDto: ContentDto?, isLite: Boolean): Flow<List<MoreMenuItem>> {
        return if (contentDto is AudioDto) {
            createMenuItemList(contentDto)
        } else if (contentDto is RadioBlockDto) {
            createRadioBlockMenuItemList(contentDto)
        } else {
            // Thrown directly, not inside the flow, so callers see the failure before they collect
            // anything.
            throw Exception("The content must be an AudioDto")
        }
    }

    // A radio block is handled through its uncut audio.
    private fun createRadioBlockMenuItemList(radioBlockDto: RadioBlockDto): Flow<List<MoreMenuItem>> {
        // A radio block with no uncut audio gets the same exception as content that is not audio
        // at all.
        return radioBlockDto.uncutAudio?.let {
            createMenuItemList(it)
        } ?: throw Exception("The content must be an AudioDto")
    }

    /**
     * Items are added in a fixed order: library, share, add-next, add-to-queue, download. A null
     * from any builder is skipped, and the rest keep their relative order.
     */
    private fun createMenuItemList(audioDto: AudioDto): Flow<List<MoreMenuItem>> = flow {
        val menuItems = mutableListOf<MoreMenuItem>()

        createAudioLibraryMenuItem(audioDto)?.let(menuItems::add)
        createShareMenuItem(audioDto)?.let(menuItems::add)
        createFavoriteMenuItem(audioDto)?.let(menuItems::add)
        createUnfavoriteMenuItem(audioDto)?.let(menuItems::add)
        createDownloadMenuItem(audioDto)?.let(menuItems::add)

        emit(menuItems)
    }

    private fun createFavoriteMenuItem(audioDto: AudioDto): MoreMenuItem? {
        // canPlay is false only when playingFlag holds true and is true for false or null; for
        // example, null gives canPlay true. This builds the add-next entry.
        val isPlaying = playerSharedViewModel.playingFlag.value
        val canPlay = isPlaying != true

        return MoreMenuItemFactory.createAddNextItem(
            canPlay,
            audioDto.streamable,
            moreMenuCommandFactory
        )
    }

    private fun createUnfavoriteMenuItem(audioDto: AudioDto): MoreMenuItem? {
        val isPlaying = playerSharedViewModel.playingFlag.value
        // Same canPlay rule as the add-next entry, read again at call time, here for the
        // add-to-queue entry.
        val canPlay = isPlaying != true

        return MoreMenuItemFactory.createAddToQueueItem(
            canPlay,
            audioDto.streamable,
            moreMenuCommandFactory
        )
    }

    private suspend fun createDownloadMenuItem(audioDto: AudioDto): MoreMenuItem? {
        val isEnabledByFeatureFlag = featureFlagService.isFeatureEnabled(DownloadFeature(audioDto.typology))
        // Counts as authenticated only when the token has not expired.
        val isAuthenticated = !authenticationService.isTokenExpired()
        val downloadState = getFileDownloadStateUseCase.getFileDownloadState(audioDto.id)

        return MoreMenuItemFactory.createDownloadItem(
            isEnabledByFeatureFlag,
            isAuthenticated,
            downloadState,
            true,
            moreMenuCommandFactory,
        )
    }

    private suspend fun createAudioLibraryMenuItem(audioDto: AudioDto): MoreMenuItem? {
        val isEnabledByFeatureFlag = featureFlagService.isFeatureEnabled(LibraryFeature(audioDto.typology))
        // The item's library membership is passed on as its favorite state.
        val isFavorite = getStateFavoriteUseCase.isInLibrary(audioDto)

        return MoreMenuItemFactory.createLibraryItem(
            isEnabledByFeatureFlag,
            isFavorite,
            moreMenuCommandFactory,
        )
    }

    private fun createShareMenuItem(audioDto: AudioDto): MoreMenuItem? {
        return MoreMenuItemFactory.createShareItem(audioDto.isSharable, false, moreMenuCommandFactory)
    }

    companion object
}

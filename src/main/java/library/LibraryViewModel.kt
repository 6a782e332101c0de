/*
 * Extends LibraryEntityViewModel without change, passing every dependency straight to it, and adds
 * navigation to a see-all library screen.
 */
package library

import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library2.LibraryEntityViewModel
import app.library3.ContentsSource
import auth.AuthService
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import screen.Screen
import screen.ScreenRepository

class LibraryViewModel(
    fetchLibraryContentUseCase: ContentsSource,
    libraryDataCache: ContentLibrary,
    mixedContentItemUiStateFactory: SeeAllCardFactory,
    authenticationService: AuthService,
    qubNavigationService: ScreenRepository
) : LibraryEntityViewModel(
    fetchLibraryContentUseCase,
    libraryDataCache,
    mixedContentItemUiStateFactory,
    authenticationService,
    qubNavigationService
) {

    /**
     * Does nothing when mediaTypes is null. Otherwise it pushes a screen event whose MEDIA_TYPES
     * parameter is the list's toString form, bracketed and comma-separated, so an empty list still
     * navigates.
     */
    fun navigateToSeeAll(mediaTypes: List<MediaTypeEnum>?) {
        mediaTypes?.let {
            pushScreenEvent(
                screen = Screen(
                    name = "QUB_SCREEN_LIBRARY_SEE_ALL",
                    params = mapOf("MEDIA_TYPES" to it.toString())
                )
            )
        }
    }
}

/*
 * Adds screen tracking to the shared library loading. trackScreen builds a parameter map from a
 * title and a family type and pushes it as a QUB_SCREEN_LIBRARY screen event.
 */
package app.library2

import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library3.ContentsSource
import screen.Screen
import screen.ScreenRepository
import auth.AuthService
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

open class LibraryScreenViewModel constructor(
    fetchLibraryContentUseCase: ContentsSource,
    libraryDataCache: ContentLibrary,
    mixedContentItemUiStateFactory: SeeAllCardFactory,
    authenticationService: AuthService,
    qubNavigationService: ScreenRepository,
) : LibraryEntityViewModel(
    fetchLibraryContentUseCase = fetchLibraryContentUseCase,
    libraryDataCache = libraryDataCache,
    mixedContentItemUiStateFactory = mixedContentItemUiStateFactory,
    authenticationService = authenticationService,
    qubNavigationService = qubNavigationService
) {
    open fun trackScreen(title: String, familyType: FamilyTypeEnum) {
        val nameLowerCase = title.lowercase()
        // SLUG is "/" followed by the title lowercased and trimmed, with each space replaced by a
        // hyphen. For example, "My Shows " becomes "/my-shows". SCREEN_NAME keeps the title
        // unchanged.
        val bundle = mapOf(
            "SCREEN_NAME" to title,
            "SLUG" to "/${nameLowerCase.trim().replace(" ", "-")}",
            "FAMILY_TYPE" to familyType.value
        )
        pushScreenEvent(
            Screen(
                name = "QUB_SCREEN_LIBRARY",
                params = bundle
            )
        )
    }
}

package app.milalin

import annotations.Keep2
import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library2.LibraryEntityViewModel
import app.library3.ContentsSource
import auth.AuthService
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * Abstract, so the Koin scope must supply a concrete subclass.
 */
@Keep2
abstract class BaseMilaLin protected constructor(
    fetchLibraryContentUseCase: ContentsSource,
    libraryDataCache: ContentLibrary,
    mixedContentItemUiStateFactory: SeeAllCardFactory,
    authenticationService: AuthService,
): LibraryEntityViewModel(
    fetchLibraryContentUseCase,
    libraryDataCache,
    mixedContentItemUiStateFactory,
    authenticationService,
    null
) {
    /** The filter header's selection and the media types it leads to. */
    val navigator: MilaLinFragmentNavigator? = MilaLinFragmentNavigator(this)

    /** The media types the header hands on next; cleared once handed on. */
    var navigationModel: List<MediaTypeEnum>? = null
}

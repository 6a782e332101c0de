/*
 * Supplies the profile screen with a login check and two preference-backed flows, the profile
 * image URL and the profile name, on top of the shared library view model. Both flows read stored
 * strings with an empty default and turn null into an empty string, so collectors always get a
 * non-null value. The image base URL is read from the config once, at construction.
 */
package app.profile2

import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library2.BaseLibraryViewModel
import app.library3.ContentsSource
import app.prefs.PreferenceStore
import app.time2.Clock
import app.ui3.joinImagePath
import app.media.entity.GetCdsEntityDetailsUseCase
import auth.AuthService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import screen.ScreenRepository

@Keep2
class ProfileViewModel(
    getCdsEntityDetailsUseCase: GetCdsEntityDetailsUseCase,
    multiContentStateMapper: ContentListUiStateMapper,
    fetchLibraryContentUseCase: ContentsSource,
    mixedContentItemUiStateFactory: SeeAllCardFactory,
    authenticationService: AuthService,
    qubNavigationService: ScreenRepository,
    clock: Clock,
    configService: AppConfigProvider,
    propertiesService: PreferenceStore,
    libraryDataCache: ContentLibrary,
) : BaseLibraryViewModel(
    getCdsEntityDetailsUseCase,
    multiContentStateMapper,
    fetchLibraryContentUseCase,
    libraryDataCache,
    mixedContentItemUiStateFactory,
    authenticationService,
    qubNavigationService,
    clock,
    configService
) {

    private val authService = authenticationService

    private val imageBaseUrl = configService.logoConfig.baseUrl

    // Prefixes the stored image path with the image base url
    private val profileImageFlow: Flow<String> =
        propertiesService.observeString("ACCOUNT_PROFILE_IMAGE_PATH", "")
            .map { joinImagePath(imageBaseUrl, it ?: "") }
    private val profileImage = profileImageFlow
    /**
     * A null stored name is mapped to an empty string; the mapped flow is cold, so each collector
     * of getProfileName starts its own preference observation.
     */
    private val profileNameFlow =
        propertiesService.observeString("ACCOUNT_PROFILE_NAME", "").map { it ?: "" }
    private val profileName = profileNameFlow

    /** A guest also holds a session, but no refresh token (as AccountViewModel.isConnected tells them apart). */
    fun isLoggedIn(): Boolean {
        // Checks only token expiry: any unexpired token counts as logged in, with no check for a
        // refresh token.
        return !authService.isTokenExpired()
    }

    fun getProfileImage(): Flow<String> {
        return profileImage
    }

    fun getProfileName(): Flow<String> {
        return profileName
    }
}

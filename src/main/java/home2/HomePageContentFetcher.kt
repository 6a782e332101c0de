/*
 * Loads a home page for supported family types through the page repository, requesting the
 * authenticated variant only while the token is unexpired, then hands every content item of every
 * content list to manageProgression before returning the repository result.
 */
package home2

import app.home2.PageRepository
import app.progression.ProgressionRemoteApi
import usecase.FetchHomePageContentUseCase
import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import media.util.manageProgression

class HomePageContentFetcher(
    private val homePageProvider: PageRepository?,
    private val progressionUseCase: ProgressionRemoteApi,
    private val authenticationService: AuthService
) : FetchHomePageContentUseCase {
    override suspend fun execute(
        familyType: FamilyTypeEnum,
        deviceTypeEnum: DeviceTypeEnum,
        pageTypeEnum: PageTypeEnum,
    ): CommonResult<PageDto> {
        // Only TVAPLUS, RADIO, VIDEO and CLUB_ILLICO reach the repository; any other family type
        // returns an error without calling it.
        when (familyType) {
            FamilyTypeEnum.TVAPLUS,
            FamilyTypeEnum.RADIO,
            FamilyTypeEnum.VIDEO,
            FamilyTypeEnum.CLUB_ILLICO,
            -> {
                val result = homePageProvider?.loadPage(
                    familyType,
                    deviceTypeEnum,
                    pageTypeEnum,
                    !this.authenticationService.isTokenExpired(),
                )

                // Met à jour la progression de tous les contenus de la page
                result?.data?.let {
                    // Flattens all content lists into one, so two lists of three items yield six
                    // contents.
                    val contents = it.listOfContentList.flatMap { i -> i.contents }
                    manageProgression(progressionUseCase, contents)
                }

                // A null repository or null load becomes an error result; a non-null result with
                // null data is returned as is, skipping the progression update.
                return result ?: CommonResult.error()
            }

            else -> {
                return CommonResult.error()
            }
        }
    }
}

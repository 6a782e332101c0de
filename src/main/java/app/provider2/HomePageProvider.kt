/*
 * Loads a home page from the content service and returns it as a PageDto wrapped in CommonResult.
 * loadPage is the PageRepository entry point and delegates to fetchHomePageContentResult, which
 * sends the request and maps a successful body. A thrown exception, a null response and an
 * unsuccessful response all come back as CommonResult.error rather than being thrown.
 */
package app.provider2

import app.home2.PageRepository
import app.mapper.toPageDto
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import content.api.ContentService

/**
 * Provider for loading the Home page(s)
 *
 */
internal class HomePageProvider(
    private val qubService: ContentService
) : PageRepository {

    override suspend fun loadPage(
        familyTypeEnum: FamilyTypeEnum,
        deviceTypeEnum: DeviceTypeEnum,
        pageTypeEnum: PageTypeEnum,
        isAuthenticatedUser: Boolean
    ): CommonResult<PageDto> {
        // Any exception from the service call or from mapping is caught here, so callers only ever
        // receive a CommonResult.
        return try {
            fetchHomePageContentResult(
                familyTypeEnum = familyTypeEnum,
                deviceTypeEnum = deviceTypeEnum,
                pageTypeEnum = pageTypeEnum,
                isAuthenticatedUser = isAuthenticatedUser
            )
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    /**
     * Given filter select returns sections for a family home page
     *
     * @param familyTypeEnum
     * @param deviceTypeEnum
     * @param pageTypeEnum
     * @param isAuthenticatedUser
     */
    private suspend fun fetchHomePageContentResult(
        familyTypeEnum: FamilyTypeEnum,
        deviceTypeEnum: DeviceTypeEnum,
        pageTypeEnum: PageTypeEnum,
        isAuthenticatedUser: Boolean
    ): CommonResult<PageDto> {
        // Each enum is sent as its value property, not as the enum itself.
        val response = qubService.getHomePage(
            familyType = familyTypeEnum.value,
            deviceType = deviceTypeEnum.value,
            pageType = pageTypeEnum.value,
            isAuthenticatedUser = isAuthenticatedUser
        )

        return when {
            response != null && response.isSuccessful -> {
                val entity: PageEntity? = response.body()
                // A null body is not treated as an error: it gives a success holding a null
                // PageDto.
                val pageDto = entity?.toPageDto(null)
                CommonResult.success(pageDto)
            }

            else -> {
                // This branch covers both a null response and an unsuccessful one; with a null
                // response the exception message is also null.
                CommonResult.error(exception = Exception(response?.message()))
            }
        }
    }
}

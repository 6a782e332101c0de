/*
 * Builds the query part of a story URL by passing the embargo bypass value and any campaign
 * tracking parameters to the inherited getUrlParams. Tracking parameters are added only when the
 * story is opened from a notification, and the campaign value is today's local date in yyyy_MM_dd
 * form.
 */
package app.story

import app.config2.AppConfigProvider
import app.ui3.AuthUrlBuilder
import auth.AuthService
import com.sydarix.qub.common.media.dto.StoryDto
import app.identity.GetAnonymousIdUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StoryUrlBuilder(
    configService: AppConfigProvider,
    qubAuthenticationService: AuthService,
    getAnonymousIdUseCase: GetAnonymousIdUseCase,
) : AuthUrlBuilder(configService, qubAuthenticationService, getAnonymousIdUseCase) {

    fun buildStoryUrl(bypassEmbargo: String?, storyDto: StoryDto?, isFromNotification: Boolean): String {
        // Campaign tracking parameters, only added when opened from a push notification
        val utmTrackingVar: String = if (isFromNotification) {
            val date = LocalDate.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd")
            "&utm_source=sns&utm_medium=push_notification&utm_campaign=${date.format(formatter)}".let {
                // A non-blank category is added after an underscore, so a category of "sports"
                // gives a campaign of the date followed by "_sports"; a null story or a blank
                // category leaves the date alone.
                if (storyDto?.getPrimaryCategory()?.isNotBlank() == true)
                    it + "_" + storyDto.getPrimaryCategory()
                else
                    it
            }
        } else {
            ""
        }

        return getUrlParams(bypassEmbargo = bypassEmbargo,
            extraQueryParams = utmTrackingVar)
    }
}

/*
 * Builds the video ad tag URL from app config, the request parameters, the anonymous id, the
 * current time and targeting data. buildAdUrl looks up the ad name by the typology's value. It
 * returns an empty string when a required piece is missing. For AUDIO it derives a sub name from
 * the slug. It then fills the configured base URL, used as a format pattern, with five positional
 * values. An empty string is the failure signal that VideoAdDialogFragment checks.
 */
package player.ads

import app.analytics6.AnalyticsDataSource
import app.config2.AppConfigProvider
import app.logging.Logger2
import app.time2.Clock
import app.ui3.encodeUrl
import app.video.OrientationUtils
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.buildQueryString
import app.identity.GetAnonymousIdUseCase

internal class VideoAdUrlBuilder(
    private val configService: AppConfigProvider,
    private val loggerService: Logger2,
    private val clock: Clock,
    private val getAnonymousIdUseCase: GetAnonymousIdUseCase,
    private val customTargetingService: AnalyticsDataSource?
) : BaseViewModel() {

    private fun formatUrl(
        videoAdBaseUrl: String,
        adUnit: String,
        adName: String,
        streamSlug: String,
        timestamp: String,
        customParams: String
    ): String {
        return try {
            // A pattern with a bad specifier, or one asking for more than these five arguments,
            // throws; the error is logged and turned into an empty string.
            String.format(videoAdBaseUrl, adUnit, adName, streamSlug, timestamp, customParams)
        } catch (e: Exception) {
            loggerService.info("VideoAdViewModel: There was a problem formatting video ads url: ${e.message}")
            ""
        }
    }

    /**
     * Takes the third path segment: "/podcasts/show" splits into "", "podcasts", "show" and gives
     * "show"; "a/b" has only two segments and gives "".
     */
    private fun extractSubName(slug: String?): String =
        slug?.split("/")?.takeIf { it.size > 2 }?.get(2) ?: ""

    private fun joinAdNames(adName: String, subName: String) = "${adName}/${subName}"

    /**
     * For AUDIO, ad name "pods" and sub name "show" give "pods/show"; other typologies keep the ad
     * name unchanged.
     */
    private fun buildAdName(adName: String, typology: TypologyEnum?, subName: String) =
        if (typology == TypologyEnum.AUDIO) joinAdNames(adName, subName) else adName

    private fun resolveSubName(typology: TypologyEnum?, slug: String?): String =
        if (typology == TypologyEnum.AUDIO) extractSubName(slug) else ""

    private fun buildTargetingParams(
        typology: TypologyEnum?,
        adName: String,
        subName: String
    ): HashMap<String, String> =
        hashMapOf<String, String>().apply {
            when (typology) {
                TypologyEnum.AUDIO -> {
                    put("qub", "radio")
                    put("balado", subName)
                }

                TypologyEnum.AUDIO_STREAM -> {
                    put("qub", "radio")
                    put("broadcast", adName)
                }

                else -> put("qub", "")
            }
            // This key is added for every typology, after the typology-specific keys.
            put("ssostatus", "registered")
        }

    fun buildAdUrl(params: VideoAdParameters?): String {
        val baseUrl = configService.adConfig.videoAdBaseUrl
        // A null params or typology, or a typology with no configured unit name, ends the build
        // early.
        val adName = configService.adConfig.unitNames[params?.typology?.value] ?: return ""
        val adUnit = params?.adUnit
        // A null params already fails here through adUnit, so params is non-null in the rest of
        // the method.
        if (baseUrl.isBlank() || adUnit.isNullOrBlank() || adName.isBlank()) return ""

        val subName = resolveSubName(params?.typology, params?.slug)
        val finalAdName = buildAdName(adName, params?.typology, subName)

        return formatUrl(
            videoAdBaseUrl = OrientationUtils.buildAdUrlWithPpid(baseUrl, getAnonymousIdUseCase.execute()),
            adUnit = adUnit,
            adName = finalAdName,
            streamSlug = configService.adConfig.radioBaseUrlParam + params?.slug,
            timestamp = clock.currentTimeMillis().toString(),
            customParams = buildQueryString(
                parameters = buildTargetingParams(params?.typology, adName, subName).apply {
                    // Data-source entries are put after the fixed keys, so entries with the same
                    // name replace them.
                    customTargetingService?.getData()?.let { putAll(it) }
                }
            ).encodeUrl()
        )
    }
}

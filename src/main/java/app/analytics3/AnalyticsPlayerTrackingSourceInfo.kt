/*
 * Pairs an AnalyticsDto with source-type and progression-context strings that default to empty.
 */
package app.analytics3

import com.sydarix.qub.common.media.dto.AnalyticsDto

data class AnalyticsPlayerTrackingSourceInfo(
    val analyticsDto: AnalyticsDto,
    val sourceTypeProperty: String = "",
    val progressionSourceContextType: String? = ""
)

/*
 * Maps a family type to a schedule URL from app configuration, and reports family selections to
 * analytics.
 */
package schedule

import androidx.lifecycle.ViewModel
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import app.config2.AppConfigProvider
import app.tracking.AnalyticsTracker

class ScheduleViewModel(private val analyticsEventService: AnalyticsTracker, private val configService: AppConfigProvider) :
    ViewModel() {


    /**
     * TVAPLUS and RADIO each read their own configured URL, and every other type yields an empty
     * string.
     */
    fun getTitleFor(familyType: FamilyTypeEnum): String {
        return when (familyType) {
            FamilyTypeEnum.TVAPLUS -> configService.appConfig.scheduleUrl
            FamilyTypeEnum.RADIO -> configService.appConfig.radioScheduleUrl
            else -> ""
        }
    }
    fun trackSelection(familyType: FamilyTypeEnum) {
        analyticsEventService.trackFamilyView(familyType)
    }


}

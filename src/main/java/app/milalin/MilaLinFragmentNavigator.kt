/*
 * Keeps the selected video-parent filter and the media types it maps to in LiveData, and copies
 * that list into the owner's navigationModel.
 */
package app.milalin

import androidx.lifecycle.MutableLiveData
import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * The video-parent filter header's state: the selected filter, and the media types each new
 * selection leads to.
 */
class MilaLinFragmentNavigator(private val owner: BaseMilaLin) {
    /**
     * The filter starts at ALL, so calling setFilter(ALL) before any other change does nothing.
     */
    val sectionFilter = MutableLiveData(VideoParentSectionFilterEnum.ALL)
    val navigationState = MutableLiveData<List<MediaTypeEnum>>()

    /** Picking the filter already selected changes nothing. */
    fun setFilter(filter: VideoParentSectionFilterEnum) {
        if (sectionFilter.value == filter) return
        // These setValue calls need the main thread, so setFilter must be called there.
        sectionFilter.value = filter
        owner.navigationModel = filter.toMediaTypes()
        // The LiveData takes the owner's stored list, so observers and the owner hold the same
        // list.
        navigationState.value = owner.navigationModel
    }
}

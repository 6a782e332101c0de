package app.home2

import com.sydarix.qub.common.home.BrowseState
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import kotlinx.coroutines.flow.SharedFlow

/**
 * Browse content is keyed either by slug or by family type, and each key has its own time lookup.
 */
interface HomeDataSource {
    /**
     * Loads a generic browse by slug.
     */
    suspend fun loadBrowse(slug: String)

    /**
     * Loads the browse for specified FamilyType.
     */
    suspend fun loadBrowseForFamily(familyType: FamilyTypeEnum)

    fun browseStates(): SharedFlow<BrowseState>
    fun getTime(slug: String): Long
    fun getFamilyTime(familyType: FamilyTypeEnum): Long
}

/*
 * Records when each content family or slug was last browsed. Each load call stamps the clock time
 * into the preference store under a "<name>_TIME" key, then emits that name and time as a
 * BrowseState on a shared flow. Reads go through readTimestamp, which falls back to the current
 * time for keys never written, so a family or slug that was never browsed looks freshly browsed.
 */
package app.home4

import com.sydarix.qub.common.home.BrowseState
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import app.home2.HomeDataSource
import app.prefs.PreferenceStore
import app.time2.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class BrowseStateStore(
    private val propertiesService: PreferenceStore,
    private val clock: Clock
) : HomeDataSource {

    /**
     * It is created with no replay or buffer, so emit suspends until the current subscribers take
     * the value, and an emission made while nothing is subscribed is lost.
     */
    private val browseStates: MutableSharedFlow<BrowseState> = MutableSharedFlow<BrowseState>()

    companion object {
        private const val FAMILY_TIME_FORMAT = "%s_TIME"
        private const val SLUG_TIME_FORMAT = "%s_TIME"
    }

    private fun readTimestamp(key: String): Long {
        val currentTimeMillis = clock.currentTimeMillis()
        return propertiesService.getLong(key, currentTimeMillis) ?: currentTimeMillis
    }

    private fun familyTimeKey(familyTypeEnum: FamilyTypeEnum): String =
        FAMILY_TIME_FORMAT.format(familyTypeEnum.value)

    private fun slugTimeKey(slug: String): String =
        SLUG_TIME_FORMAT.format(slug)

    /**
     * A null timestamp falls back to the stored family time. The load callers always pass the time
     * they have just written.
     */
    private suspend fun saveFamilyTime(familyTypeEnum: FamilyTypeEnum, timestamp: Long?) {
        val womTime = timestamp ?: getFamilyTime(familyTypeEnum)
        saveBrowseState(familyTypeEnum.value, womTime)
    }

    private suspend fun saveSlugTime(slug: String, timestamp: Long?) {
        saveBrowseState(slug, timestamp ?: getTime(slug))
    }

    private suspend fun saveBrowseState(slug: String, timestamp: Long) {
        browseStates.emit(BrowseState(slug, timestamp))
    }

    override fun browseStates(): SharedFlow<BrowseState> = browseStates.asSharedFlow()

    override fun getFamilyTime(familyTypeEnum: FamilyTypeEnum): Long = readTimestamp(familyTimeKey(familyTypeEnum))

    override suspend fun loadBrowseForFamily(familyTypeEnum: FamilyTypeEnum) {
        val familyTimeKey = familyTimeKey(familyTypeEnum)
        val currentTimeMillis = clock.currentTimeMillis()

        // The store is written before the emit, so a collector that calls getFamilyTime when it
        // receives the state reads this same time.
        propertiesService.putLong(familyTimeKey, currentTimeMillis)
        saveFamilyTime(familyTypeEnum, currentTimeMillis)
    }

    override suspend fun loadBrowse(slug: String) {
        val slugTimeKey = slugTimeKey(slug)
        val currentTimeMillis = clock.currentTimeMillis()

        propertiesService.putLong(slugTimeKey, currentTimeMillis)
        saveSlugTime(slug, currentTimeMillis)
    }

    override fun getTime(slug: String): Long = readTimestamp(slugTimeKey(slug))
}

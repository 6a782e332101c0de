/*
 * Resolves reference IDs to ContentDto values, reusing an in-memory map while an entry is younger
 * than the configured duration and otherwise fetching from ReferenceEntitiesService. Each fetched
 * item is stored by cacheContent with the clock's current time. Every resolved item is emitted on
 * a shared flow, so collectors of getContentFlow receive results as resolveReferenceDtoIds walks
 * its list.
 */
package media.datasource

import com.sydarix.qub.common.media.dto.library.ContentDto
import app.config2.AppConfigProvider
import app.playback5.ReferenceEntitiesService
import app.time2.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReferenceEntitiesDataSource(
    private val referenceEntitiesService: ReferenceEntitiesService,
    configService: AppConfigProvider,
    private val clock: Clock
) {
    private val cacheDuration = configService.appConfig.contentRefDurationMs

    private val contentEvents = MutableSharedFlow<ContentDto>()
    /**
     * Keyed by each content's own id, as written by cacheContent.
     */
    private var resolvedContents = HashMap<String, ResolvedContent>()

    private suspend fun getRemoteContentDto(referenceDtoId: String): ContentDto? {
        return referenceEntitiesService.resolveReferenceDto(referenceDtoId)?.data?.apply {
            cacheContent(this)
            apply {
                extraData = extraData
            }
        }
    }

    fun getCachedContent(referenceDtoId: String): ContentDto? {
        val resolvedContent = resolvedContents[referenceDtoId]
        val currentTimeMillis = clock.currentTimeMillis()
        // A missing entry counts as zero elapsed time but still yields null below
        val elapsed = currentTimeMillis - (resolvedContent?.resolveDate ?: currentTimeMillis)
        // An entry exactly cacheDuration old still hits, so with a duration of 1000, content
        // stored at 5000 is returned at 6000 but not at 6001.
        return if (elapsed <= cacheDuration && resolvedContent != null) resolvedContent.contentDto else null
    }

    fun getContentFlow(): SharedFlow<ContentDto> {
        return contentEvents.asSharedFlow()
    }

    /**
     * IDs are handled one at a time in list order, and an ID that neither cache nor service
     * resolves emits nothing.
     */
    suspend fun resolveReferenceDtoIds(referenceDtoIds: List<String>) {
        referenceDtoIds.forEach {
            val contentDto = getCachedContent(it) ?: getRemoteContentDto(it)
            contentDto?.let {
                contentEvents.emit(contentDto)
            }
        }
    }

    fun cacheContent(contentDto: ContentDto) {
        val resolvedContent = ResolvedContent(contentDto, clock.currentTimeMillis())
        resolvedContents[contentDto.id] = resolvedContent
    }
}

package app.playback5

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.CdsEntityDetailsUseCase
import java.util.concurrent.CancellationException

/**
 * Resolves reference ids and reports the ones that could not be turned into content.
 */
class ReferenceEntitiesService(private val getCdsEntityDetailsUseCase: CdsEntityDetailsUseCase) {

    // Receives the ids of references that could not be resolved
    private val referenceChannel = MutableSharedFlow<String>()

    /**
     * Resolve a CDS reference DTO by fetching the details of the entity it
     * identifies. When no content is found and the request was not cancelled,
     * the reference id is emitted.
     *
     * @param referenceDtoId identifies this reference DTO to be resolved
     *
     * @return DTO resolved from the given reference DTO
     */
    suspend fun resolveReferenceDto(referenceDtoId: String): CommonResult<out ContentDto>? {
        val referenceContentDtoResult: CommonResult<out ContentDto>? =
            getCdsEntityDetailsUseCase.execute(id = referenceDtoId)
        // A null result is not reported. Only a non-null result with no data is reported, and then
        // only if it was not a cancelled request.
        if (referenceContentDtoResult?.data == null && referenceContentDtoResult != null && !isCancellation(referenceContentDtoResult)) {
            referenceChannel.emit(referenceDtoId)
        }
        return referenceContentDtoResult
    }

    /**
     * Kotlin's coroutine CancellationException is this same Java class, so a cancelled coroutine
     * counts here. Other failures do not.
     */
    private fun isCancellation(result: CommonResult<out ContentDto>?) =
        result?.status == Status.ERROR && result.exception is CancellationException
}

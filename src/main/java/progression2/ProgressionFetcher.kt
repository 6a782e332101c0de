/*
 * Adapts the progression API to ProgressionProvider: execute returns whatever getProgression
 * returns for the reference id, null included.
 */
package progression2

import app.progression.ProgressionProvider
import com.sydarix.qub.common.progression.dto.ProgressionDto
import progression.api.ProgressionApi

class ProgressionFetcher(private val progressionProvider: ProgressionApi) : ProgressionProvider {
    override fun execute(referenceId: String): ProgressionDto? =
        progressionProvider.getProgression(referenceId)
}

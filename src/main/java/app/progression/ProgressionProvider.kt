/*
 * Synchronously returns a ProgressionDto for a reference id, or null.
 */
package app.progression

import com.sydarix.qub.common.progression.dto.ProgressionDto

interface ProgressionProvider {
    fun execute(referenceId: String): ProgressionDto?
}

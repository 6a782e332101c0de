/*
 * Specializes SectionFilterSet for universal search responses, adding no members of its own.
 */
package app.search4

import com.sydarix.qub.common.media.dto.UniversalSearchResponse
import app.section.filters.SectionFilterSet

class UniversalSearchResponseUseCase : SectionFilterSet<UniversalSearchResponse>()
